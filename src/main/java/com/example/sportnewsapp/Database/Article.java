package com.example.sportnewsapp.Database;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * Articolo letto dai feed RSS e, se salvato nei preferiti, riga della tabella di Room.
 */
@Entity
public class Article {

    /**
     * An id of 0 counts as unset, so each insert gets a new, increasing id. An Article built from
     * a feed has id 0.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String title;//Titolo della notizia
    /**
     * This value is stored with the row when the article is saved to favourites.
     */
    private String dettails;//Descrizione della notizia
    private String url;//Link alla pagina della notizia
    private String date;//Data di pubblicazione
    private String imagelink;//Link all'immagine della notizia

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDettails(String dettails) {
        this.dettails = dettails;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImagelink() {
        return imagelink;
    }

    public void setImagelink(String imagelink) {
        this.imagelink = imagelink;
    }
}
