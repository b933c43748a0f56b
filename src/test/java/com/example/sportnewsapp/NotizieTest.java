/*
 * Checks the news tabs: default tab titles and background, row contents, and tapping a row to open
 * the article. Also covers the heart that saves to the favorites database once, the share arrow,
 * and the per-category refresh methods reading another host. Finally it checks which parts of an
 * RSS document the parser turns into articles. MainActivity's lists are reached through static
 * getters, so each test waits for the expected sizes rather than a callback.
 */
package com.example.sportnewsapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.example.sportnewsapp.Activity.MainActivity;
import com.example.sportnewsapp.Activity.WebActivity;
import com.example.sportnewsapp.Adapter.PagerAdapter;
import com.example.sportnewsapp.Database.AppDatabase;
import com.example.sportnewsapp.Database.Article;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotizieTest {

    private MainActivity main;

    @Before
    public void avviaFeed() throws Exception {
        Prove.avviaFeed();
    }

    /**
     * The feeds set up by Prove.avviaFeed give three items to each tab; waiting for all four keeps
     * later steps from racing the downloads.
     */
    private void apri() throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Prove.attendi(() -> MainActivity.getHomeList().size() == 3 && MainActivity.getSportList().size() == 3
                && MainActivity.getCronacaList().size() == 3 && MainActivity.getPiemonteList().size() == 3);
    }

    //Le righe della tab, dopo averla selezionata
    static ViewGroup selezionaTab(Activity main, int posizione) {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getChildAt(posizione).performClick();
        // Running the main looper lets the pager switch and build the selected fragment's view.
        shadowOf(getMainLooper()).idle();
        ViewPager viewPager = main.findViewById(R.id.viewPager);
        View lista = ((PagerAdapter) viewPager.getAdapter()).getItem(posizione).getView();
        // Descends through first children until it reaches the list itself, whatever wraps it.
        while (!(lista instanceof RecyclerView)) {
            lista = ((ViewGroup) lista).getChildAt(0);
        }
        // Callers index rows as children of the group returned here.
        return (ViewGroup) ((ViewGroup) lista).getChildAt(0);
    }

    private List<String> titoliSalvati() {
        // A fresh database handle sees what the app wrote; getAll orders by id, so titles come
        // oldest first.
        AppDatabase db = Prove.database();
        List<String> titoli = new ArrayList<>();
        for (Article article : db.articleDao().getAll()) {
            titoli.add(article.getTitle());
        }
        return titoli;
    }

    @Test
    public void leQuattroTabMostranoILoroFeed() throws Exception {
        apri();
        // These are the defaults used when PREF holds no categories.
        assertEquals(List.of("CALCIO", "SERIE A", "CALCIO MERCATO", "ROMA"), Prove.testi(main.findViewById(R.id.tabLayout)));
        List<String> righe = Prove.testi(selezionaTab(main, 1));
        // Each row shows the date as well as the title; the message prints the rows if the check
        // fails.
        assertTrue(righe.toString(), righe.containsAll(List.of("La capolista allunga", "Sat, 12 Dec 2026 09:30:00",
                "Classifica corta in zona salvezza")));
        assertTrue(Prove.testi(selezionaTab(main, 3)).contains("Recuperato il capitano"));
        assertTrue(Prove.testi(selezionaTab(main, 0)).contains("Il derby finisce in parità"));
        ViewPager viewPager = main.findViewById(R.id.viewPager);
        // With no saved colour the pager keeps the sfondo1 drawable.
        assertEquals(R.drawable.sfondo1, shadowOf(viewPager.getBackground()).getCreatedFromResId());
    }

    @Test
    public void ilToccoApreLArticoloELaFrecciaLoChiude() throws Exception {
        apri();
        // First row of the second tab: its link is the one the web view must load.
        selezionaTab(main, 1).getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = web.findViewById(R.id.webView);
        assertEquals("https://www.corrieredellosport.it/news/serie-a/1.html", shadowOf(webView).getLastLoadedUrl());
        web.findViewById(R.id.imageView).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void ilCuoreSalvaLArticoloUnaVolta() throws Exception {
        apri();
        View cuore = selezionaTab(main, 1).getChildAt(2).findViewById(R.id.imageFavorite);
        cuore.performClick();
        assertEquals("Articolo aggiunto ai preferiti", ShadowToast.getTextOfLatestToast());
        // The second tap shows no new toast and adds no row, so the article is saved once.
        cuore.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(List.of("Classifica corta in zona salvezza"), titoliSalvati());
    }

    @Test
    public void laFrecciaCondivideIlLink() throws Exception {
        apri();
        selezionaTab(main, 3).getChildAt(0).findViewById(R.id.imageFavorite2).performClick();
        Intent scelta = shadowOf(main).getNextStartedActivity();
        // Sharing goes through a chooser that wraps a plain-text SEND carrying the article link.
        assertEquals(Intent.ACTION_CHOOSER, scelta.getAction());
        Intent invio = scelta.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, invio.getAction());
        assertEquals("text/plain", invio.getType());
        assertEquals("https://www.corrieredellosport.it/news/roma/1.html", invio.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void gliAggiornamentiLeggonoIlFeedAnsaDellaCategoria() throws Exception {
        Prove.feed("www.ansa.it", "/sito/notizie/topnews/topnews_rss.xml", Prove.rss("Prima notizia", "Seconda notizia"));
        Prove.feed("www.ansa.it", "/sito/notizie/cronaca/cronaca_rss.xml", Prove.rss("Fatto di cronaca"));
        // These categories select per-category feeds from the other host, registered just above.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE).edit()
                .putString("categoria1", "TOP NEWS").putString("categoria3", "CRONACA").commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits first for the initial downloads of the untouched tabs, so they cannot refill those
        // lists after the update calls.
        Prove.attendi(() -> MainActivity.getSportList().size() == 3 && MainActivity.getPiemonteList().size() == 3);

        main.updateHomePage(main);
        main.updateCronaca(main);
        //SERIE A e ROMA non hanno un feed ANSA: le liste restano vuote
        main.updateSport(main);
        main.updatePiemontelist(main);
        // The lists reach the sizes of the feeds registered above: two and one.
        Prove.attendi(() -> MainActivity.getHomeList().size() == 2 && MainActivity.getCronacaList().size() == 1);
        assertEquals("Fatto di cronaca", MainActivity.getCronacaList().get(0).getTitle());
        assertEquals(0, MainActivity.getSportList().size() + MainActivity.getPiemonteList().size());
    }

    @Test
    public void ilParserLeggeSoloGliItem() throws Exception {
        // The channel's own title and link sit outside any item and must not produce an article.
        Prove.feed("www.ansa.it", "/regole.xml", "<rss><channel><title>Canale</title><link>https://www.ansa.it</link>"
                + "<item><title>Uno</title><description>Dettagli</description><link>https://www.ansa.it/uno</link>"
                + "<pubDate>Sat, 12 Dec 2026 10:00:00 +0100</pubDate>"
                + "<enclosure type=\"image/jpeg\" url=\"https://www.ansa.it/uno.jpg\"/></item></channel></rss>");
        apri();
        List<Article> lista = new ArrayList<>();
        // downloadData fills the given list asynchronously, hence the wait for it to become
        // non-empty.
        main.downloadData("https://www.ansa.it/regole.xml", lista, main);
        Prove.attendi(() -> !lista.isEmpty());
        // Only one article results, so the channel header was skipped.
        assertEquals(1, lista.size());
        Article article = lista.get(0);
        assertEquals("Uno", article.getTitle());
        assertEquals("https://www.ansa.it/uno.html", article.getUrl());
        // The publication date is kept as the raw string from the feed.
        assertEquals("Sat, 12 Dec 2026 10:00:00 +0100", article.getDate());
        //il primo attributo, qualunque sia il suo nome
        assertEquals("image/jpeg", article.getImagelink());
    }
}
