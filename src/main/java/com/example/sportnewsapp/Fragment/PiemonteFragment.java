/*
 * Fourth tab: returns MainActivity's piemonte list, the object the base fragment's adapter shows
 * and redraws on tab selection.
 */
package com.example.sportnewsapp.Fragment;

import com.example.sportnewsapp.Activity.MainActivity;
import com.example.sportnewsapp.Database.Article;

import java.util.List;

/**
 * Quarta tab: la lista della categoria4
 */
public class PiemonteFragment extends ListaArticoliFragment {

    @Override
    protected List<Article> getLista() {
        return MainActivity.getPiemonteList();
    }
}
