package com.example.sportnewsapp.Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Classe che permette all'utente di valutare l'app dopo tot aperture
 *
 */
public class AppRater {

    private final static String APP_TITLE = "Sport News App";// App Name
    private final static String APP_PNAME = "com.example.sportnewsapp";// Package Namev
    /**
     * Never read by the code shown; only the launch count decides when the dialog appears.
     */
    private final static int DAYS_UNTIL_PROMPT = 3;
    /**
     * With 3, the dialog first appears on the third launch and again on every later launch until a
     * button stores a choice.
     */
    private final static int LAUNCHES_UNTIL_PROMPT = 3;// dopo quante aperture parte la sfida

    /**
     * Metodo per entrare nel dialogo
     *
     * @param mContext
     */
    public static void app_launched(Context mContext) {
        // Every key used below lives in this private "apprater" file.
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // Once either "Valuta" or "No, grazie" has stored true, the counter stops growing and the
        // dialog never appears again.
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Dato che il counter è arrivato quanto basta dai qualcosa
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // The same editor is handed to the dialog, so a button press that commits later also
            // writes the launch count put above.
            showRateDialog(mContext, editor);
        }

        // Runs while the dialog is still open, so the new launch count is saved before any button
        // is pressed.
        editor.commit();
    }

    /**
     * Dialogo principale
     *
     * @param mContext
     * @param editor
     */
    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setTitle("Rate " + APP_TITLE);

        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);

        //Definizione del testo
        TextView tv = new TextView(mContext);
        tv.setTextSize(20);
        tv.setText("Se ti piace usare " + APP_TITLE + ", per favore prenditi un momento per valutarlo. Grazie per il tuo supporto!");
        // Width in pixels, not dp, so the text column looks narrower on dense screens.
        tv.setWidth(300);
        tv.setPadding(10, 10, 10, 10);
        ll.addView(tv);

        //Definizione del pulsante per valutare
        Button b1 = new Button(mContext);
        b1.setText("Valuta " + APP_TITLE);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editor != null) {
                    // Stored before opening the store page, so the choice sticks even when no
                    // app can open it.
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                //Con questa istruzione si apre un uri e in questo caso si apre la pagina della nostra app sul play store
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "market://details?id=" + APP_PNAME)));
                } catch (ActivityNotFoundException e) {
                    //Nessuna app sul dispositivo apre i link dello store
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });
        ll.addView(b1);

        //Definizione del pulsante per rimandare
        Button b2 = new Button(mContext);
        b2.setText("Rimanda dopo");
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Viene fatto il reset del counter e perciò l'utente, dopo 3 aperture, in teoria dovrebbe
                //vedere nuovamente il dialogo
                dialog.dismiss();
                // Resetting to 0 means the dialog returns after LAUNCHES_UNTIL_PROMPT further
                // launches, because app_launched adds 1 before comparing.
                editor.putLong("launch_count", 0);
                editor.commit();

            }
        });
        ll.addView(b2);

        //Definizione del pulsante NO per non valutare l'app
        Button b3 = new Button(mContext);
        b3.setText("No, grazie");
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Premendo no nelle shared preferences viene messo dontshowagain a true il che
                //implica, nel controllo che viene fatto nel metodo principale dell'ultimo if che
                //il popup di richiesta di valutazione dell'app non viene più visualizzato
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });
        ll.addView(b3);

        dialog.setContentView(ll);
        dialog.show();
    }
}
