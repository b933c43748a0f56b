/*
 * Second tab: returns MainActivity's sport list, the object the base fragment's adapter shows and
 * redraws on tab selection.
 */
package com.example.sportnewsapp.Fragment;

import com.example.sportnewsapp.Activity.MainActivity;
import com.example.sportnewsapp.Database.Article;

import java.util.List;

/**
 * Seconda tab: la lista della categoria2
 */
public class SportFragment extends ListaArticoliFragment {

    @Override
    protected List<Article> getLista() {
        return MainActivity.getSportList();
    }
}
