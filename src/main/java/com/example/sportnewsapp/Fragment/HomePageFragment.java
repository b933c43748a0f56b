/*
 * First tab: returns MainActivity's home list, the object the base fragment's adapter shows and
 * redraws on tab selection.
 */
package com.example.sportnewsapp.Fragment;

import com.example.sportnewsapp.Activity.MainActivity;
import com.example.sportnewsapp.Database.Article;

import java.util.List;

/**
 * Prima tab: la lista della categoria1
 */
public class HomePageFragment extends ListaArticoliFragment {

    @Override
    protected List<Article> getLista() {
        return MainActivity.getHomeList();
    }
}
