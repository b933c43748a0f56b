package com.example.sportnewsapp.Adapter;

import android.arch.persistence.room.Room;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.sportnewsapp.Database.AppDatabase;
import com.example.sportnewsapp.Database.Article;
import com.example.sportnewsapp.R;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Questo adapter viene usato esclusivamente per visualizzare la lista di notizie nella home page.
 * Essendo in una homepage dove abbiamo la possibilità di spostarci da un fragment all'altro dove
 * poter leggere gli articoli inviati dalle fonti abbiamo la possibilità di impostare nei preferiti
 * un articolo.
 */
public class RecyclerViewAdapterHome extends RecyclerView.Adapter<RecyclerViewAdapterHome.MyHolder> {
    private List<Article> articles;//Lita degli articoli che vogliamo visualizzare
    private Context context;//Contesto da dove chiamiamo la classe
    private Lister lister;//Listener al tocco di una riga
    private LongListener longListener;//Listner al tocco prolungato di una riga della lista
    private AppDatabase db;//Database per salvare i preferiti

    //Costruttore della classe
    public RecyclerViewAdapterHome(List<Article> articles, Context context) {
        this.articles = articles;
        this.context = context;

        // Each adapter builds its own Room instance; queries run on the main thread and a version
        // change drops the table.
        db = Room.databaseBuilder(context, AppDatabase.class, "article_database").allowMainThreadQueries()
                .fallbackToDestructiveMigration().build();//Instaziazione del database
    }

    /**
     * Metodo per settare il listener al click normale della renderizazione
     *
     * @param lister
     */
    public void setLister(Lister lister) {
        this.lister = lister;
    }

    /**
     * Metodo per settare il listener al click prolungato sulla riga renderizzata
     *
     * @param longListener
     */
    public void setLongListener(LongListener longListener) {
        this.longListener = longListener;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_row, viewGroup, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int position) {
        Article article = articles.get(position);
        //Viene effettuato il comando di substring, dato che la data in notazione UTC viene 'riformattata'
        //come contiene gli ultimi 6 caratteri in notazione UTC che non servono e li rimuoviamo
        String date = article.getDate();
        // Cuts the last 6 characters, e.g. "2019-05-04 18:30+02:00" becomes "2019-05-04 18:30"; a
        // date shorter than 6 characters throws.
        date = date.substring(0, date.length() - 6);
        //Sistemo la data
        myHolder.dataText.setText(date);
        //Titolo della notizia
        myHolder.titleText.setText(article.getTitle());
        //Recupero dell'immagine tramite l'apposito task
        new DownloadImageTask(myHolder.immagine).execute(article.getImagelink());

        //Listener per la preferenza del post, premendo sul cuore
        myHolder.imageFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean alreadyExists = false;
                // Favorites are matched by title alone, so two articles with the same title count
                // as one.
                List<Article> articles = db.articleDao().getAll();

                for (Article _art : articles) {
                    if (_art.getTitle().compareTo(article.getTitle()) == 0) {
                        alreadyExists = true;
                    }
                }

                //In caso non esista già viene aggiunta
                if (!alreadyExists) {
                    // Runs only when no stored title matches, so repeated taps add nothing and
                    // show no toast.
                    db.articleDao().insertAll(article);
                    Toast toast = Toast.makeText(context, "Articolo aggiunto ai preferiti", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });
        //Listener per la condivisione, premendo sulla 'freccia'
        myHolder.imageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "text");
                sendIntent.putExtra(Intent.EXTRA_TEXT, article.getUrl());
                context.startActivity(Intent.createChooser(sendIntent, "Share using"));
            }
        });
        //Listener al click sulla riga
        myHolder.touch_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RecyclerViewAdapterHome.this.lister != null) {
                    // Position is captured at bind time and can be stale after items move without
                    // a rebind.
                    RecyclerViewAdapterHome.this.lister.onClickItem(position, article);
                }
            }
        });
        //Listener allo scattare del Long Touch
        myHolder.touch_row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (RecyclerViewAdapterHome.this.longListener != null) {
                    RecyclerViewAdapterHome.this.longListener.onLongClickListener(position, article);
                }

                // Returning false leaves the event unconsumed, so the normal click listener can
                // still fire after a long press.
                return false;
            }
        });
    }

    /**
     * Metodo per avere il numero degli articoli da
     * renderizzare
     *
     * @return
     */
    @Override
    public int getItemCount() {
        return articles.size();
    }


    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        /**
         * Only the first URL is used; any failure, including a malformed or null link, ends with a
         * null bitmap.
         */
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap bitmap = null;
            try (InputStream in = new URL(urldisplay).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return bitmap;
        }

        protected void onPostExecute(Bitmap result) {
            // A null result clears the image, so a failed download leaves the row blank rather
            // than keeping an old picture.
            bmImage.setImageBitmap(result);
        }
    }


    /**
     * Definizione del Listener per il normale tocco di una riga
     */
    public interface Lister {
        void onClickItem(int pos, Article article);
    }

    /**
     * Definizione del Listener per il long tocco di una riga
     */
    public interface LongListener {
        void onLongClickListener(int pos, Article article);
    }

    /**
     * Classe, estenzione della classe ViewHolder che gestisce ogni riga della lista che intendiamo renderizzare
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView dettailsText;
        private TextView dataText;
        private TextView titleText;
        private ImageView immagine;
        private ImageView imageFavorite;
        private ImageView imageShare;
        private RelativeLayout touch_row;

        public MyHolder(View itemView) {
            super(itemView);
            immagine = itemView.findViewById(R.id.imageView3);
            imageFavorite = itemView.findViewById(R.id.imageFavorite);
            // The share icon comes from the view id imageFavorite2.
            imageShare = itemView.findViewById(R.id.imageFavorite2);
            titleText = itemView.findViewById(R.id.titleText);
            dettailsText = itemView.findViewById(R.id.dettailsText);
            dataText = itemView.findViewById(R.id.dataText);
            touch_row = itemView.findViewById(R.id.touch_layout);
        }
    }

}
