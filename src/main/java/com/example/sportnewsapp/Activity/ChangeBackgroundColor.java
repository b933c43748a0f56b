package com.example.sportnewsapp.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Spinner;

import com.example.sportnewsapp.R;

import java.util.Arrays;

/**
 * Impostazioni: il colore dello sfondo e le categorie delle quattro tab, salvati nelle
 * preferenze PREF che leggono MainActivity e FavoriteActivity
 */
public class ChangeBackgroundColor extends AppCompatActivity {

    //Chiavi delle preferenze, nell'ordine degli spinner
    private static final String[] CHIAVI = {"color", "categoria1", "categoria2", "categoria3", "categoria4"};
    //Valori letti da MainActivity quando la preferenza non c'è ancora
    private static final String[] PREDEFINITI = {"", "CALCIO", "SERIE A", "CALCIO MERCATO", "ROMA"};
    /**
     * The four arrays here pair by index with CHIAVI: entry i of SPINNER shows the list VALORI[i]
     * and saves under CHIAVI[i]. Keep all four the same length and order.
     */
    private static final int[] SPINNER = {R.id.spinnerColore, R.id.spinnerCategoria1, R.id.spinnerCategoria2,
            R.id.spinnerCategoria3, R.id.spinnerCategoria4};
    private static final int[] VALORI = {R.array.colori, R.array.sport, R.array.sport, R.array.sport, R.array.squadre};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_background_color);

        // This is the same "PREF" file that MainActivity and FavoriteActivity read, so the key
        // names must match theirs.
        SharedPreferences prefs = getSharedPreferences("PREF", MODE_PRIVATE);
        //Ogni spinner si apre sul valore salvato; senza colore salvato resta sul primo, lo sfondo
        for (int i = 0; i < SPINNER.length; i++) {
            String salvato = prefs.getString(CHIAVI[i], PREDEFINITI[i]);
            // A saved text that is not in the list gives -1, and Math.max turns it into the first
            // entry. A category that was renamed therefore falls back to the first item.
            int posizione = Arrays.asList(getResources().getStringArray(VALORI[i])).indexOf(salvato);
            ((Spinner) findViewById(SPINNER[i])).setSelection(Math.max(posizione, 0));
        }

        //Salva le scelte e riapre la schermata principale, che le rilegge
        findViewById(R.id.buttonSalva).setOnClickListener(view -> {
            SharedPreferences.Editor editor = prefs.edit();
            for (int i = 0; i < SPINNER.length; i++) {
                // This saves the item's text, not its position. Reordering an array keeps old
                // choices, but renaming an entry loses them.
                editor.putString(CHIAVI[i], ((Spinner) findViewById(SPINNER[i])).getSelectedItem().toString());
            }
            // apply() writes to disk in the background. The in-memory values are already updated,
            // so the MainActivity started next reads the new choices.
            editor.apply();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            // Settings closes itself, so Back from the new MainActivity does not come back here.
            finish();
        });
    }
}
