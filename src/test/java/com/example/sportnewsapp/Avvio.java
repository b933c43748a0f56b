package com.example.sportnewsapp;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.example.sportnewsapp.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Avvio dell'app, come da un telefono, con i feed di esempio di stubs/: apre l'activity di lancio
 * del manifest, lascia che lo splash passi alla schermata principale e che i feed rispondano,
 * poi salva l'immagine dello schermo in target/schermata.png. Non è una prova: si lancia con il
 * comando del README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Avvio {

    @Test
    public void avvia() throws Exception {
        // Starts the local server with the stub feeds before any activity asks for them.
        Prove.avviaFeed();
        Intent lancio = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.example.sportnewsapp");
        Activity splash = apri(lancio);
        // Three seconds is longer than the splash delay, so the splash has already started
        // MainActivity.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity main = apri(shadowOf(splash).getNextStartedActivity());
        // All four tabs must have rows before the screen is drawn.
        Prove.attendi(() -> !MainActivity.getHomeList().isEmpty() && !MainActivity.getSportList().isEmpty()
                && !MainActivity.getCronacaList().isEmpty() && !MainActivity.getPiemonteList().isEmpty());
        Thread.sleep(1000);
        // Runs whatever the main thread received during the pause, so the drawn screen includes
        // it.
        shadowOf(getMainLooper()).idle();

        View schermo = main.getWindow().getDecorView();
        // NATIVE graphics mode, set on the class, is what makes this draw real pixels. The image
        // has the size of the whole window.
        Bitmap immagine = Bitmap.createBitmap(schermo.getWidth(), schermo.getHeight(), Bitmap.Config.ARGB_8888);
        schermo.draw(new Canvas(immagine));
        // The path is relative to the working directory, so target/ must already exist.
        try (FileOutputStream file = new FileOutputStream("target/schermata.png")) {
            immagine.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        System.out.println("Aperta " + main.getClass().getSimpleName() + " da " + splash.getClass().getSimpleName()
                + "; immagine dello schermo in target/schermata.png");
    }

    private static Activity apri(Intent intent) throws ClassNotFoundException {
        // The class is taken from the intent, so the run follows whatever the manifest and the
        // splash actually launch.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }
}
