/*
 * Shows the app name full screen on the sfondo1 background, then after DURATA_SPLASH milliseconds
 * starts MainActivity and finishes itself.
 */
package com.example.sportnewsapp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

import com.example.sportnewsapp.R;

/**
 * Splash screen: all'apertura dell'app mostra il nome per un momento, poi apre MainActivity
 */
public class SpaashActivity extends AppCompatActivity {

    private static final int DURATA_SPLASH = 2000;// millisecondi

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout file is used: the title view built here is the whole content.
        TextView titolo = new TextView(this);
        titolo.setText(R.string.app_name);
        titolo.setTextSize(32);
        titolo.setGravity(Gravity.CENTER);
        titolo.setBackgroundResource(R.drawable.sfondo1);
        setContentView(titolo);

        // Handler() binds to the looper of the thread running onCreate, the main one; finish keeps
        // the splash off the back stack.
        new Handler().postDelayed(() -> {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }, DURATA_SPLASH);
    }
}
