package com.example.sportnewsapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.example.sportnewsapp.Activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotizieTest {

    private MainActivity main;
    private ViewPager viewPager;

    @Before
    public void apri() throws Exception {
        Prove.avviaFeed();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Prove.attendi(() -> MainActivity.getHomeList().size() == 3 && MainActivity.getSportList().size() == 3
                && MainActivity.getCronacaList().size() == 3 && MainActivity.getPiemonteList().size() == 3);
        viewPager = main.findViewById(R.id.viewPager);
    }

    //Le righe della tab, dopo averla selezionata
    private List<String> selezionaTab(int posizione) {
        TabLayout tabLayout = main.findViewById(R.id.tabLayout);
        tabLayout.getChildAt(posizione).performClick();
        shadowOf(getMainLooper()).idle();
        return Prove.testi(((Fragment) ((com.example.sportnewsapp.Adapter.PagerAdapter) viewPager.getAdapter()).getItem(posizione)).getView());
    }

    @Test
    public void leQuattroTabMostranoILoroFeed() {
        TabLayout tabLayout = main.findViewById(R.id.tabLayout);
        assertEquals(List.of("CALCIO", "SERIE A", "CALCIO MERCATO", "ROMA"), Prove.testi(tabLayout));
        List<String> righe = selezionaTab(1);
        assertTrue(righe.toString(), righe.contains("La capolista allunga"));
        assertTrue(righe.contains("Sat, 12 Dec 2026 09:30:00"));
        assertTrue(selezionaTab(3).contains("Recuperato il capitano"));
        assertEquals(R.drawable.sfondo1, shadowOf(viewPager.getBackground()).getCreatedFromResId());
    }
}
