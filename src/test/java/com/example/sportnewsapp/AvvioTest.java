/*
 * Checks startup under Robolectric. The launcher intent names the splash, which after its delay
 * starts the main screen. The main screen asks for a rating on the third opening and reacts to
 * each answer. Resuming after more than five minutes in pause sends the user back to the splash.
 */
package com.example.sportnewsapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.example.sportnewsapp.Activity.MainActivity;
import com.example.sportnewsapp.Activity.SpaashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AvvioTest {

    /**
     * Overwritten by each opening in richiesteDopo, so the rating test can read what the last one
     * started.
     */
    private MainActivity main;//l'ultima apertura

    @Before
    public void avviaFeed() throws Exception {
        Prove.avviaFeed();
    }

    @Test
    public void loSplashApreLaSchermataPrincipale() {
        Intent lancio = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.example.sportnewsapp");
        assertEquals(SpaashActivity.class.getName(), lancio.getComponent().getClassName());
        SpaashActivity splash = Robolectric.buildActivity(SpaashActivity.class, lancio).setup().get();
        // Nothing is started before the main looper runs, so the switch waits for the delayed
        // post.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Three seconds of looper time run past the 2000 ms splash delay.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    //Apre l'app tante volte e conta le richieste di valutazione mostrate
    private int richiesteDopo(int aperture) {
        // Counts by difference, since ShadowDialog accumulates every dialog shown so far in the
        // test.
        int prima = ShadowDialog.getShownDialogs().size();
        for (int i = 0; i < aperture; i++) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        return ShadowDialog.getShownDialogs().size() - prima;
    }

    private static void premi(String bottone) {
        Dialog richiesta = ShadowDialog.getLatestDialog();
        // The button is found by its text inside the dialog's window, and each answer must close
        // the dialog.
        Prove.conTesto(richiesta.getWindow().getDecorView(), bottone).performClick();
        assertFalse(richiesta.isShowing());
    }

    @Test
    public void laTerzaAperturaChiedeDiValutare() {
        // Trace: openings one and two ask nothing and the third asks. After "Rimanda dopo" the
        // count starts again; after "No, grazie" three more openings ask nothing.
        assertEquals(0, richiesteDopo(2));
        assertEquals(1, richiesteDopo(1));
        premi("Rimanda dopo");
        assertEquals(0, richiesteDopo(2));
        assertEquals(1, richiesteDopo(1));
        premi("No, grazie");
        assertEquals(0, richiesteDopo(3));

        // Clearing these preferences makes the app count from zero, so the third new opening asks
        // again.
        RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE).edit().clear().commit();
        assertEquals(1, richiesteDopo(3));
        premi("Valuta Sport News App");
        // main is the activity whose dialog was answered, so its shadow holds the store intent.
        Intent negozio = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, negozio.getAction());
        assertEquals("market://details?id=com.example.sportnewsapp", negozio.getDataString());
        assertEquals(0, richiesteDopo(3));

        //Senza un'app che apra lo store il tocco chiude solo la richiesta
        RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE).edit().clear().commit();
        assertEquals(1, richiesteDopo(3));
        // From here startActivity fails when no activity resolves the intent, as on a phone with
        // no store app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        premi("Valuta Sport News App");
        assertEquals(0, richiesteDopo(3));
    }

    @Test
    public void dopoCinqueMinutiInPausaRipartedalloSplash() {
        // Threshold trace: four minutes paused keeps the screen; five minutes and one second
        // finishes it and starts the splash.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause();
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(4));
        controller.resume();
        assertFalse(controller.get().isFinishing());

        controller.pause();
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(5).plusSeconds(1));
        controller.resume();
        assertTrue(controller.get().isFinishing());
        assertEquals(SpaashActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
