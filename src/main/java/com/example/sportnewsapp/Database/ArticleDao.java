package com.example.sportnewsapp.Database;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

/**
 * Operazioni sugli articoli salvati nei preferiti
 */
@Dao
public interface ArticleDao {

    //Tutti gli articoli salvati, dal meno recente
    @Query("SELECT * FROM article ORDER BY id")
    List<Article> getAll();

    /**
     * There is no conflict strategy. Articles with id 0 always get a fresh id, so inserting the
     * same article twice gives two rows.
     */
    @Insert
    void insertAll(Article... articles);

    /**
     * This matches the row by primary key (id) only.
     */
    @Delete
    void delete(Article article);
}
