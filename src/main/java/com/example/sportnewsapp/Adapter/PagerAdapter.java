package com.example.sportnewsapp.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter delle tab: ogni fragment aggiunto è una pagina, nell'ordine in cui viene aggiunto,
 * con il titolo che gli viene dato.
 */
public class PagerAdapter extends FragmentPagerAdapter {

    /**
     * titoli and fragments are parallel lists: index i is the title of page i.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titoli = new ArrayList<>();

    public PagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The title and the fragment are always added together, so both lists keep the same size.
     */
    public void addFragment(String titolo, Fragment fragment) {
        titoli.add(titolo);
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for positions below getCount(), and only when it
        // has no fragment for that page yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titoli.get(position);
    }
}
