package com.example.sportnewsapp.Database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

/**
 * Database Room degli articoli salvati nei preferiti
 */
@Database(entities = {Article.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {

    // A change to Article's columns needs a higher version and a migration. Otherwise Room refuses
    // to open an existing database.
    public abstract ArticleDao articleDao();
}
