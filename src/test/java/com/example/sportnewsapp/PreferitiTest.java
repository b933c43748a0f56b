/*
 * Checks the favorites screen against a Room database filled directly. The menu opens it, an empty
 * table shows the no-article text, and rows run from the newest save. A tap opens the saved link,
 * and a long press asks for confirmation before deleting. Saved rows survive closing the screen
 * and opening a fresh database.
 */
package com.example.sportnewsapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.sportnewsapp.Activity.FavoriteActivity;
import com.example.sportnewsapp.Activity.MainActivity;
import com.example.sportnewsapp.Activity.WebActivity;
import com.example.sportnewsapp.Database.AppDatabase;
import com.example.sportnewsapp.Database.Article;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreferitiTest {

    private AppDatabase db;

    @Before
    public void apriDatabase() throws Exception {
        Prove.avviaFeed();
        // The handle reaches the same storage the app uses, as the last test shows by reading
        // through a second one.
        db = Prove.database();
    }

    /**
     * One insert per title, so ids rise in argument order: salva("Primo", "Secondo") gives Primo
     * the lower id.
     */
    private void salva(String... titoli) {
        for (String titolo : titoli) {
            Article article = new Article();
            article.setTitle(titolo);
            // The link is built from the title, so "Primo" gives ".../Primo.html", which the tap
            // test expects in the web view.
            article.setUrl("https://www.corrieredellosport.it/" + titolo + ".html");
            article.setDate("Sat, 12 Dec 2026 10:00:00 +0100");
            article.setImagelink("https://www.corrieredellosport.it/img/foto.png");
            db.articleDao().insertAll(article);
        }
    }

    private static FavoriteActivity apri() {
        return Robolectric.buildActivity(FavoriteActivity.class).setup().get();
    }

    /**
     * Rows are read as the children of the list's first child.
     */
    private static ViewGroup righe(FavoriteActivity preferiti) {
        return (ViewGroup) ((ViewGroup) preferiti.findViewById(R.id.recyclerView)).getChildAt(0);
    }

    private static List<String> titoli(FavoriteActivity preferiti) {
        List<String> titoli = new ArrayList<>();
        for (int i = 0; i < righe(preferiti).getChildCount(); i++) {
            titoli.add(((TextView) righe(preferiti).getChildAt(i).findViewById(R.id.titleText)).getText().toString());
        }
        return titoli;
    }

    @Test
    public void ilMenuApreIPreferitiDalPiuRecente() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.favorite);
        Intent intent = shadowOf(main).getNextStartedActivity();
        FavoriteActivity vuota = Robolectric.buildActivity(FavoriteActivity.class, intent).setup().get();
        // Nothing is saved yet, so the empty message is visible.
        assertEquals(View.VISIBLE, vuota.findViewById(R.id.textNoArticle).getVisibility());

        salva("Primo", "Secondo");
        FavoriteActivity preferiti = apri();
        assertEquals(View.GONE, preferiti.findViewById(R.id.textNoArticle).getVisibility());
        // This is the reverse of the DAO's id order: the later save shows first.
        assertEquals(List.of("Secondo", "Primo"), titoli(preferiti));
    }

    @Test
    public void ilToccoApreLArticolo() {
        salva("Primo");
        FavoriteActivity preferiti = apri();
        righe(preferiti).getChildAt(0).performClick();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(preferiti).getNextStartedActivity()).setup().get();
        assertEquals("https://www.corrieredellosport.it/Primo.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    //Pressione lunga con il dito, come sul telefono (il tocco semplice non deve scattare), poi la risposta
    private static void premiAlungo(FavoriteActivity preferiti, int riga, int risposta) {
        View vista = righe(preferiti).getChildAt(riga);
        // Touch down, then one second of looper time passes the long-press timeout before the
        // finger lifts at 1000 ms.
        vista.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        vista.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(getMainLooper()).idle();
        // A long press must not also count as a tap, so no article is opened.
        assertNull(shadowOf(preferiti).getNextStartedActivity());
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Vuoi davvero eliminare questo articolo?", shadowOf(dialogo).getMessage().toString());
        dialogo.getButton(risposta).performClick();
        // Idling lets the work triggered by the answer finish before the caller checks the list.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void laPressioneLungaChiedeEElimina() {
        salva("Primo", "Secondo");
        FavoriteActivity preferiti = apri();
        // The negative answer leaves both rows; row 0 is Secondo, the newest.
        premiAlungo(preferiti, 0, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("Secondo", "Primo"), titoli(preferiti));

        // The positive answer on row 0 deletes Secondo, leaving one shown row and one table row;
        // the empty text stays hidden.
        premiAlungo(preferiti, 0, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Articolo eliminato", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Primo"), titoli(preferiti));
        assertEquals(1, db.articleDao().getAll().size());
        assertEquals(View.GONE, preferiti.findViewById(R.id.textNoArticle).getVisibility());

        // Deleting the last row brings back the empty message and leaves the table empty.
        premiAlungo(preferiti, 0, DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, preferiti.findViewById(R.id.textNoArticle).getVisibility());
        assertEquals(0, db.articleDao().getAll().size());
    }

    @Test
    public void gliArticoliRestanoDopoLaChiusura() {
        salva("Primo");
        // The screen goes through its whole lifecycle to destroy before the data is read again.
        Robolectric.buildActivity(FavoriteActivity.class).setup().pause().stop().destroy();
        //un nuovo database, come alla prossima apertura dell'app
        AppDatabase nuovo = Prove.database();
        // A new handle still finds the row, and a newly opened screen lists it.
        assertEquals("Primo", nuovo.articleDao().getAll().get(0).getTitle());
        assertEquals(List.of("Primo"), titoli(apri()));
    }
}
