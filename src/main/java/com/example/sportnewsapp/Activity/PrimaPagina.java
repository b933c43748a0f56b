package com.example.sportnewsapp.Activity;

import android.os.Bundle;

/**
 * Prima pagina del giornale, aperta dal menu: una WebActivity sul sito
 */
public class PrimaPagina extends WebActivity {

    private static final String LINK_PRIMA_PAGINA = "https://www.corrieredellosport.it/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The launching intent is replaced before super.onCreate, so WebActivity's setup already
        // sees this link.
        setIntent(sendLink(this, LINK_PRIMA_PAGINA));
        super.onCreate(savedInstanceState);
    }
}
