/*
 * Keeps bookmarks in a SQLite table keyed on file, section and position. Adding a bookmark at a
 * place that is already stored overwrites its name and date. Bookmarks for one file are read back
 * in reading order. A bookmark is deleted by the same three-part key.
 */
package com.sylazo.lectorepub.Bookmark;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Base de datos SQLite de los marcadores; un marcador por libro, sección y posición.
 */
public class BookmarkDatabaseHelper extends SQLiteOpenHelper {

    @Inject
    public BookmarkDatabaseHelper(Context context) {
        // This is schema version 1, and onUpgrade does nothing.
        super(context, "bookmarks.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key allows only one bookmark per file, section and position.
        db.execSQL("create table bookmark (file_name text, name text, book_index integer, "
                + "book_position integer, date_added integer, primary key (file_name, book_index, book_position))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * guarda el marcador; reemplaza el que hubiera en la misma posición
     */
    public void addBookmark(Bookmark bookmark) {
        ContentValues values = new ContentValues();
        values.put("file_name", bookmark.getFileName());
        values.put("name", bookmark.getName());
        values.put("book_index", bookmark.getIndex());
        values.put("book_position", bookmark.getPosition());
        // The date is stored as epoch milliseconds and must not be null.
        values.put("date_added", bookmark.getDate().getTime());
        // replace is INSERT OR REPLACE, so an existing row with the same key is swapped for this
        // one.
        getWritableDatabase().replace("bookmark", null, values);
    }

    /**
     * marcadores de un libro en el orden de lectura
     */
    public List<Bookmark> getBookmarksForFile(String fileName) {
        List<Bookmark> result = new ArrayList<>();
        // Results are sorted by section, then by position within it.
        Cursor cursor = getReadableDatabase().query("bookmark", new String[]{"name", "book_index", "book_position", "date_added"},
                "file_name = ?", new String[]{fileName}, null, null, "book_index, book_position");
        while (cursor.moveToNext()) {
            // The file name comes from the argument rather than a column, because it is not in the
            // projection.
            result.add(new Bookmark(fileName, cursor.getString(0), cursor.getInt(1), cursor.getInt(2), new Date(cursor.getLong(3))));
        }
        // The cursor is closed before returning, since the list already holds copies of the rows.
        cursor.close();
        return result;
    }

    public void deleteBookmark(Bookmark bookmark) {
        // Index and position are bound as strings, and the INTEGER columns' affinity lets them
        // match stored numbers.
        getWritableDatabase().delete("bookmark", "file_name = ? and book_index = ? and book_position = ?",
                new String[]{bookmark.getFileName(), String.valueOf(bookmark.getIndex()), String.valueOf(bookmark.getPosition())});
    }
}
