package com.example.sportnewsapp.Activity;

import android.arch.persistence.room.Room;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.sportnewsapp.Adapter.RecyclerViewAdapterHome1;
import com.example.sportnewsapp.Database.AppDatabase;
import com.example.sportnewsapp.Database.Article;
import com.example.sportnewsapp.R;

import java.util.Collections;
import java.util.List;

/**
 * Questa clase gestisce la visualizzazione degli articoli salvati nei preferiti.
 * In questo caso la gestione dei preferiti viene fatta tramite il database Room.
 */
public class FavoriteActivity extends AppCompatActivity {

    private RecyclerView recyclerView; //Recycler view
    private RecyclerViewAdapterHome1 adapter;//Adapter che si occuperà di creare le righe per ogni articolo
    private Toolbar toolbar;
    private ImageView image;
    private ImageView imageFavorite;
    private String colore;
    private AppDatabase db;//Database per salvare gli articoli
    private List<Article> articles; //Lista contente gli articoli salvati
    private TextView textNoArticle;//Testo che verrà visualizzato quando ancora non ci sono articoli salvati
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_hight);
        setContentView(R.layout.activity_favorite);

        image = findViewById(R.id.imageView);
        context = this;

        //Setto il comportamento del tasto indietro
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FavoriteActivity.this.finish();
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
            }
        });
        //Recuperiamo l'oggetto che rappresenta il testo da visualizzare nel caso non ci sono articoli nei preferiti
        textNoArticle = findViewById(R.id.textNoArticle);
        //Recuperiamo la recycler view dalla relativa activity definita nel design
        recyclerView = findViewById(R.id.recyclerView);

        //Recupero della preferenza per il colore
        SharedPreferences sharedPreferences = getSharedPreferences("PREF", MODE_PRIVATE);
        // An empty default falls through to the sfondo1 background when no colour has been chosen.
        colore = sharedPreferences.getString("color", "");
        if (colore.compareTo("Bianco") == 0) {
            recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (colore.compareTo("Giallo") == 0) {
            recyclerView.setBackgroundColor(getResources().getColor(R.color.giallo));
        } else if (colore.compareTo("Rosa") == 0) {
            recyclerView.setBackgroundColor(getResources().getColor(R.color.rosa));
        } else {
            recyclerView.setBackgroundResource(R.drawable.sfondo1);
        }

        //Recuperiamo il database
        db = Room.databaseBuilder(this, AppDatabase.class, "article_database").allowMainThreadQueries()
                .fallbackToDestructiveMigration().build();
        //Recuperiamo la lista di articoli salvati nei preferiti su database
        articles = db.articleDao().getAll();
        //Ordiniamo la lista al contrario in modo tale da visualizzare nella parte alta della recycler view i più recenti
        Collections.reverse(articles);

        //Se abbiamo delgi articoli non mostriamo il testo che avvisa l'utente che non ci sono articoli nei preferiti
        if (articles.size() > 0) {
            textNoArticle.setVisibility(View.GONE);
            setUpRecyclerView();
        } else {
            //In questo modo viene visualizzato il testo che avvisa che non ci sono articoli salvati nei preferiti
            textNoArticle.setVisibility(View.VISIBLE);
        }
    }

    //Setup della recycler view prendendo il riferimento nella relativa variabile
    private void setUpRecyclerView() {
        // Same view as the recyclerView field; the layout manager must be set before the adapter
        // in setUpAdapter.
        RecyclerView recycler = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);

        setUpAdapter();
    }

    /**
     * Messaggio che chiede la conferma ad eliminare l'articolo
     *
     * @param title
     * @param message
     * @param article
     */
    private void showAlert(String title, String message, Article article) {
        // Uses the activity context, which an AlertDialog needs to attach its window.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton("si", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //Eleminiamo l'articolo dal database ma anche nella lista che verrà renderizzata dall'adapter
                db.articleDao().delete(article);
                // Re-reads from the database instead of removing from the list, so the order
                // matches onCreate again after reverse.
                articles = db.articleDao().getAll();
                Collections.reverse(articles);
                // A new adapter replaces the old one, so the whole list redraws and loses its
                // scroll position.
                setUpAdapter();

                //Se non ci sono più articoli nei preferiti visualizziamo il messaggio che informa l'utente che non ci sono per adesso
                if (articles.size() == 0) {
                    textNoArticle.setVisibility(View.VISIBLE);
                }
                Toast.makeText(getApplicationContext(), "Articolo eliminato", Toast.LENGTH_SHORT).show();
            }
        }).setNegativeButton("no", (dialog, which) -> {
            dialog.dismiss();
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Creazione dell'adapter
     */
    private void setUpAdapter() {
        // The adapter opens its own Room instance on the same "article_database" file.
        adapter = new RecyclerViewAdapterHome1(articles, getApplicationContext());
        //Settare l'azione di tocco
        adapter.setLister((position, article) -> startActivity(WebActivity.sendLink(getApplicationContext(), article.getUrl())));

        //Settare l'azione del long tocco che abilità l'eliminazione
        adapter.setLongListener((position, article) -> showAlert("Elimina articolo", "Vuoi davvero eliminare questo articolo?", article));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);

    }

    //Chiude il database aperto in onCreate
    @Override
    protected void onDestroy() {
        db.close();
        super.onDestroy();
    }
}
