package com.example.sportnewsapp.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.sportnewsapp.Activity.WebActivity;
import com.example.sportnewsapp.Adapter.FragmentLifeCycle;
import com.example.sportnewsapp.Adapter.RecyclerViewAdapterHome;
import com.example.sportnewsapp.Database.Article;

import java.util.List;

/**
 * Fragment di una tab: mostra la lista di articoli che MainActivity scarica per quella tab.
 * I quattro fragment differiscono solo per la lista.
 */
public abstract class ListaArticoliFragment extends Fragment implements FragmentLifeCycle {

    /**
     * This stays null until onCreateView runs, so it is null whenever the fragment has no view.
     */
    private RecyclerViewAdapterHome adapter;

    //Lista della tab, riempita da MainActivity quando il feed risponde
    protected abstract List<Article> getLista();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // getLista() is read only here. New rows appear later only if MainActivity fills this same
        // list object and notifyDataSetChanged runs.
        adapter = new RecyclerViewAdapterHome(getLista(), getActivity());
        //Al tocco di una riga si apre l'articolo
        adapter.setLister((position, article) -> startActivity(WebActivity.sendLink(getActivity(), article.getUrl())));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    //La tab è stata selezionata: mostra quello che la lista contiene adesso
    @Override
    public void onResumeFragment() {
        // The tab can be selected before its view exists. In that case there is nothing to refresh
        // yet.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
