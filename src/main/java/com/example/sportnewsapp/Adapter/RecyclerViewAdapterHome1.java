package com.example.sportnewsapp.Adapter;

import android.arch.persistence.room.Room;
import android.content.Context;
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

import com.example.sportnewsapp.Database.AppDatabase;
import com.example.sportnewsapp.Database.Article;
import com.example.sportnewsapp.R;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Adapter che mostra gli articoli senza i pulsanti per salvare e condividere
 */
public class RecyclerViewAdapterHome1 extends RecyclerView.Adapter<RecyclerViewAdapterHome1.MyHolder> {

    private List<Article> articles;//Lista che conterrà el notizie
    private Context context;//Contesto dalo quale chiamiamo questa classe
    private Lister lister;
    private LongListener longListener;
    /**
     * Built here but never queried; the favorites screen deletes through its own instance.
     */
    private AppDatabase db;

    /**
     * Costruttore della classe
     *
     * @param articles
     * @param context
     */
    public RecyclerViewAdapterHome1(List<Article> articles, Context context) {
        this.articles = articles;
        this.context = context;
        //Instaziazione del databse di room
        db = Room.databaseBuilder(context, AppDatabase.class, "article_database").allowMainThreadQueries()
                .fallbackToDestructiveMigration().build();
    }

    /**
     * Metodo per settare il listener normale
     *
     * @param lister
     */
    public void setLister(Lister lister) {
        this.lister = lister;
    }

    /**
     * Metodo per settare il listener al longtouch
     *
     * @param longListener
     */
    public void setLongListener(LongListener longListener) {
        this.longListener = longListener;
    }

    /**
     * Creazione della View
     *
     * @param viewGroup
     * @param viewType
     * @return
     */
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_row, viewGroup, false);
        return new MyHolder(itemView);
    }

    /**
     * Binding della View
     *
     * @param myHolder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int position) {
        Article article = articles.get(position);
        //Viene effettuato il comando di substring, dato che la data in notazione UTC viene 'riformattata'
        //come contiene gli ultimi 6 caratteri in notazione UTC che non servono e li rimuoviamo
        String date = article.getDate();
        // Same 6-character cut as the home adapter: "2019-05-04 18:30+02:00" shows as "2019-05-04
        // 18:30".
        date = date.substring(0, date.length() - 6);
        //Setto la data
        myHolder.dataText.setText(date);
        //Setto il titolo della notizia
        myHolder.titleText.setText(article.getTitle());
        //Faccio nascondere con un set a View.INVISIBLE le imageview rispettivamente per il salvataggio della notizia e per la condivisione
        myHolder.imageFavorite.setVisibility(View.INVISIBLE);
        myHolder.imageShare.setVisibility(View.INVISIBLE);
        //Recupero l'immagine
        new DownloadImageTask(myHolder.immagine).execute(article.getImagelink());
        //Listener del click normale
        myHolder.touch_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RecyclerViewAdapterHome1.this.lister != null) {
                    RecyclerViewAdapterHome1.this.lister.onClickItem(position, article);
                }
            }
        });

        //Listener del click prolungato
        myHolder.touch_row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (RecyclerViewAdapterHome1.this.longListener != null) {
                    RecyclerViewAdapterHome1.this.longListener.onLongClickListener(position, article);
                }

                // The long press is consumed, so the plain click does not also open the article.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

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
            bmImage.setImageBitmap(result);
        }
    }

    /**
     * Interfaccia per il listener normale
     */
    public interface Lister {
        void onClickItem(int pos, Article article);
    }

    /**
     * Interfaccia per il listener del long touch
     */
    public interface LongListener {
        void onLongClickListener(int pos, Article article);
    }

    /**
     * Classe che si occupa di definire la View per ogni riga della recycler view
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView dettailsText;
        private TextView titleText;
        private TextView dataText;
        private ImageView immagine;
        private ImageView imageFavorite;
        private ImageView imageShare;
        private RelativeLayout touch_row;

        public MyHolder(View itemView) {
            super(itemView);
            immagine = itemView.findViewById(R.id.imageView3);
            imageFavorite = itemView.findViewById(R.id.imageFavorite);
            titleText = itemView.findViewById(R.id.titleText);
            imageShare = itemView.findViewById(R.id.imageFavorite2);
            dettailsText = itemView.findViewById(R.id.dettailsText);
            dataText = itemView.findViewById(R.id.dataText);
            touch_row = itemView.findViewById(R.id.touch_layout);
        }
    }
}
