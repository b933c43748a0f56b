/*
 * Third tab: returns MainActivity's cronaca list, the object the base fragment's adapter shows and
 * redraws on tab selection.
 */
package com.example.sportnewsapp.Fragment;

import com.example.sportnewsapp.Activity.MainActivity;
import com.example.sportnewsapp.Database.Article;

import java.util.List;

/**
 * Terza tab: la lista della categoria3
 */
public class CronacaFragment extends ListaArticoliFragment {

    @Override
    protected List<Article> getLista() {
        return MainActivity.getCronacaList();
    }
}
