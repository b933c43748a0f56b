package com.example.sportnewsapp.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.example.sportnewsapp.R;

/**
 * Activity che abilità una webview dove viene aperto il link indicato
 * passato come parametro da non dove viene chimato il metodo statico
 * sendLink
 */
public class WebActivity extends AppCompatActivity {
    private static final String TAG = WebActivity.class.getName();
    private static final String KEY_LINK = TAG + ".key.link";
    private WebView webView;//Web View
    private ImageView image;
    private ProgressBar bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.webView);

        image = findViewById(R.id.imageView);
        bar = findViewById(R.id.progressBar);
        // The bar never fills, since it hides once progress passes 85, above this maximum of 80.
        bar.setMax(80);

        //recupero del nella variabile link del parametro precedentemente messo nella chiamata con il metodo sendLink
        String link = getIntent().getStringExtra(KEY_LINK);

        // Pages need JavaScript; with wide viewport and overview mode, desktop-width pages fit the
        // screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

            webView.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view, int progress) {
                    super.onProgressChanged(view, progress);

                    bar.setProgress(progress);

                    //Se il progresso supera 85 la progressbar viene rimossa
                    if (progress > 85) {
                        bar.setVisibility(View.GONE);
                    }
                }
            });


        //Neò caso in cui tutto sia andato a buon fine viene istanziata la web view client che ci permetterà
        //di visualizzare nella webview il link passato dal chiamante
        if (!link.isEmpty()) {
            // A plain WebViewClient keeps link clicks inside this WebView rather than opening an
            // external browser.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(link);
        }
        //In questo modo viene ridefinito il comportamento del tasto indietro
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.this.finish();
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
            }
        });
    }

    /**
     * Builds the only intent form onCreate can read, because KEY_LINK is private to this class.
     */
    public static Intent sendLink(Context context, String link) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(KEY_LINK, link);
        return intent;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
