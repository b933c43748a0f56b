/*
 * Exercises the settings screen. The choices made in its spinners change the main screen's
 * background and tab categories, show again when the screen reopens and also reach the favorites
 * screen. Also checks the menu entry that opens the front-page web view.
 */
package com.example.sportnewsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;
import android.widget.Spinner;

import com.example.sportnewsapp.Activity.ChangeBackgroundColor;
import com.example.sportnewsapp.Activity.FavoriteActivity;
import com.example.sportnewsapp.Activity.MainActivity;
import com.example.sportnewsapp.Activity.PrimaPagina;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImpostazioniTest {

    private MainActivity main;

    @Before
    public void apri() throws Exception {
        Prove.avviaFeed();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The menu entry finishes the main screen, so the settings are built from the intent it
     * started.
     */
    private ChangeBackgroundColor apriImpostazioni(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.setting);
        assertTrue(main.isFinishing());
        return Robolectric.buildActivity(ChangeBackgroundColor.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static String scelta(ChangeBackgroundColor impostazioni, int spinner) {
        return ((Spinner) impostazioni.findViewById(spinner)).getSelectedItem().toString();
    }

    @Test
    public void leScelteSalvateCambianoSfondoETab() throws Exception {
        // Feeds for the two categories chosen below, so the new first and fourth tabs each get one
        // article.
        Prove.feed("www.corrieredellosport.it", "/rss/formula-1", Prove.rss("Pole position a Monza"));
        Prove.feed("www.corrieredellosport.it", "/rss/calcio/serie-a/juve", Prove.rss("La Juve vince"));
        ChangeBackgroundColor impostazioni = apriImpostazioni(main);
        // With no saved colour the spinner falls back to its first entry.
        assertEquals("Sfondo", scelta(impostazioni, R.id.spinnerColore));
        ((Spinner) impostazioni.findViewById(R.id.spinnerColore)).setSelection(2);
        ((Spinner) impostazioni.findViewById(R.id.spinnerCategoria1)).setSelection(1);
        ((Spinner) impostazioni.findViewById(R.id.spinnerCategoria4)).setSelection(0);
        // Indexes chosen above: colour 2 is Giallo, category1 1 is FORMULA 1 and category4 0 is
        // JUVE, as the reopened spinners confirm below.
        impostazioni.findViewById(R.id.buttonSalva).performClick();
        assertTrue(impostazioni.isFinishing());

        Intent intent = shadowOf(impostazioni).getNextStartedActivity();
        MainActivity nuova = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The tab lists are filled asynchronously, so the test waits for each new feed's single
        // article.
        Prove.attendi(() -> MainActivity.getHomeList().size() == 1 && MainActivity.getPiemonteList().size() == 1);
        int giallo = nuova.getResources().getColor(R.color.giallo);
        // The saved colour is applied to the pager as a plain ColorDrawable.
        assertEquals(giallo, ((ColorDrawable) nuova.findViewById(R.id.viewPager).getBackground()).getColor());
        // Untouched spinners keep their defaults, so only the first and fourth titles change.
        assertEquals(List.of("FORMULA 1", "SERIE A", "CALCIO MERCATO", "JUVE"), Prove.testi(nuova.findViewById(R.id.tabLayout)));
        assertTrue(Prove.testi(NotizieTest.selezionaTab(nuova, 3)).contains("La Juve vince"));
        assertTrue(Prove.testi(NotizieTest.selezionaTab(nuova, 0)).contains("Pole position a Monza"));

        ChangeBackgroundColor riaperte = apriImpostazioni(nuova);
        assertEquals("Giallo", scelta(riaperte, R.id.spinnerColore));
        assertEquals("FORMULA 1", scelta(riaperte, R.id.spinnerCategoria1));
        assertEquals("SERIE A", scelta(riaperte, R.id.spinnerCategoria2));
        assertEquals("JUVE", scelta(riaperte, R.id.spinnerCategoria4));
        // Opened with no intent, the favorites screen reads the same PREF colour.
        FavoriteActivity preferiti = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        assertEquals(giallo, ((ColorDrawable) preferiti.findViewById(R.id.recyclerView).getBackground()).getColor());
    }

    @Test
    public void laPrimaPaginaSiApreDalMenu() {
        shadowOf(main).clickMenuItem(R.id.primapagina);
        PrimaPagina prima = Robolectric.buildActivity(PrimaPagina.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The menu item opens the site root in the web view, and the arrow image closes the
        // screen.
        assertEquals("https://www.corrieredellosport.it/", shadowOf((WebView) prima.findViewById(R.id.webView)).getLastLoadedUrl());
        prima.findViewById(R.id.imageView).performClick();
        assertTrue(prima.isFinishing());
    }
}
