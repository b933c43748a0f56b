package com.example.sportnewsapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.persistence.room.Room;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.sportnewsapp.Database.AppDatabase;

import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import feed.ServerFeed;

/**
 * Aiuti comuni alle prove: il server dei feed, l'attesa delle risposte e i testi mostrati
 */
public class Prove {

    private static Path cartella;

    //Il server dei feed serve una copia dei feed di esempio, a cui la prova può aggiungerne
    public static void avviaFeed() throws Exception {
        // Each call makes a fresh folder, so feeds added by one test never reach the next;
        // ServerFeed.avvia then serves from this folder.
        cartella = Files.createTempDirectory("feed");
        Path esempi = Paths.get("stubs/feed/esempi");
        try (Stream<Path> files = Files.walk(esempi)) {
            // Files.walk lists a folder before what it holds, so each directory exists before its
            // files are copied into it.
            for (Path file : (Iterable<Path>) files::iterator) {
                Path copia = cartella.resolve(esempi.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(copia);
                } else {
                    Files.copy(file, copia);
                }
            }
        }
        ServerFeed.avvia(cartella);
    }

    //Il feed servito a https://host/percorso
    public static void feed(String host, String percorso, String contenuto) throws Exception {
        Path file = cartella.resolve(host + percorso + (percorso.endsWith(".xml") ? "" : ".xml"));
        Files.createDirectories(file.getParent());
        // This replaces any example feed already at that path.
        Files.writeString(file, contenuto);
    }

    //Un feed RSS con un articolo per titolo
    public static String rss(String... titoli) {
        StringBuilder items = new StringBuilder();
        for (String titolo : titoli) {
            // Titles go in unescaped, so a title must hold no & or <. Spaces in the link become
            // dashes.
            items.append("<item><title>").append(titolo).append("</title><link>https://www.ansa.it/")
                    .append(titolo.replace(' ', '-')).append("</link><pubDate>Sat, 12 Dec 2026 10:00:00 +0100</pubDate>")
                    .append("<enclosure url=\"https://www.corrieredellosport.it/img/foto.png\"/></item>");
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss><channel>" + items + "</channel></rss>";
    }

    //Un nuovo oggetto del database dei preferiti, aperto come lo apre l'app
    public static AppDatabase database() {
        // Main-thread queries are allowed so a test can read the favourites directly without a
        // background thread.
        return Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "article_database")
                .allowMainThreadQueries().fallbackToDestructiveMigration().build();
    }

    //Lascia girare il thread principale finché la condizione non è vera
    public static void attendi(BooleanSupplier condizione) throws InterruptedException {
        // After 10 seconds the assert fails the test instead of letting it hang.
        long limite = System.currentTimeMillis() + 10000;
        while (!condizione.getAsBoolean()) {
            assertTrue("tempo scaduto", System.currentTimeMillis() < limite);
            // The sleep gives other threads time to work; idle then runs what they posted to the
            // main looper.
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }

    //La vista sotto la radice che mostra quel testo
    public static View conTesto(View radice, String testo) {
        // Only an exact match of the whole text counts. The first match in depth-first layout
        // order wins, and the result is null if none matches.
        if (radice instanceof TextView && ((TextView) radice).getText().toString().equals(testo)) {
            return radice;
        }
        for (int i = 0; radice instanceof ViewGroup && i < ((ViewGroup) radice).getChildCount(); i++) {
            View trovata = conTesto(((ViewGroup) radice).getChildAt(i), testo);
            if (trovata != null) {
                return trovata;
            }
        }
        return null;
    }

    //I testi di tutte le TextView sotto la vista
    public static List<String> testi(View vista) {
        // Texts come in depth-first layout order and include empty ones.
        List<String> testi = new ArrayList<>();
        if (vista instanceof TextView) {
            testi.add(((TextView) vista).getText().toString());
        } else if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                testi.addAll(testi(((ViewGroup) vista).getChildAt(i)));
            }
        }
        return testi;
    }
}
