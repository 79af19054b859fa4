/*
 * Wraps one SQLite database with two tables of the same shape and returns their rows as Word lists
 * ordered by id. Both clear methods change a table and then re-read it, so the caller gets the
 * emptied list back.
 */
package com.QualaZo.DicionarySynonArabic.fragments;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's store, dictionary.db: the dictionary in words (a favourite has is_fav = 1) and the
 * entries looked up in history.
 */
public class DataManager extends SQLiteOpenHelper {

    public DataManager(Context context) {
        // Version 1 with an empty onUpgrade: a higher version here would leave the tables as first
        // created.
        super(context, "dictionary.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : new String[]{"words", "history"}) {
            // Both tables get identical columns, so read() maps either with one five-column
            // projection. Because id is an INTEGER PRIMARY KEY, SQLite assigns it when an insert
            // leaves it out, e.g. 1 then 2.
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY, word TEXT, words TEXT, meaning TEXT, is_fav INTEGER DEFAULT 0)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<Word> getAllFavouriteData() {
        // The argument is the text "1". The column's INTEGER affinity converts it before
        // comparing, so rows holding 1 match.
        return read("words", "is_fav = ?", new String[]{"1"});
    }

    // Unmarks every favourite; the words stay in the dictionary.
    public List<Word> getDeleteFavouriteData() {
        ContentValues values = new ContentValues();
        values.put("is_fav", 0);
        getWritableDatabase().update("words", values, "is_fav = ?", new String[]{"1"});
        return getAllFavouriteData();
    }

    public List<Word> getAllHistoryData() {
        // A null selection and null args read every history row.
        return read("history", null, null);
    }

    public List<Word> getDeleteHistoryData() {
        // A null where clause deletes every row; the table itself stays.
        getWritableDatabase().delete("history", null, null);
        return getAllHistoryData();
    }

    private List<Word> read(String table, String selection, String[] args) {
        List<Word> list = new ArrayList<Word>();
        // Ordering by id gives insertion order when ids are auto-assigned. The column order here
        // fixes the indices 0 to 4 used below.
        Cursor cursor = getReadableDatabase().query(table, new String[]{"id", "word", "words", "meaning", "is_fav"},
                selection, args, null, null, "id");
        // On an empty result moveToNext is false at once, so the method returns an empty list
        // rather than null.
        while (cursor.moveToNext()) {
            list.add(new Word(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getInt(4)));
        }
        cursor.close();
        return list;
    }
}
