/*
 * Stores and looks up library books in the SQLite table of LibraryDatabaseHelper. storeBook
 * inserts or replaces by file name and stamps the current time. The three finders share one query
 * and differ only in sort order. Each finder returns rows as LibraryBook objects through a
 * QueryResult.
 */
package com.sylazo.lectorepub.BasesDatos;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.inject.Inject;
import com.sylazo.lectorepub.Configuration;

public class SqlLiteLibraryService implements LibraryService {
    @Inject
    private LibraryDatabaseHelper helper;
    /**
     * Sin uso, pero AnnotationDatabaseImpl lo nombra: si falta, RoboGuice no inyecta ningún campo.
     */
    @Inject
    private Configuration config;

    @Override
    public void storeBook(String fileName, String author, String title, byte[] coverImage) {
        ContentValues valores = new ContentValues();
        valores.put("file_name", fileName);
        valores.put("title", title);
        valores.put("author", author);
        valores.put("cover_image", coverImage);
        // Each store counts as a read, so the last-read order puts this book first.
        valores.put("last_read", System.currentTimeMillis());
        // file_name es único: un libro ya guardado se reemplaza con sus datos nuevos
        helper.getWritableDatabase().insertWithOnConflict(LibraryDatabaseHelper.TABLA, null, valores,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public QueryResult<LibraryBook> findAllByTitle(String filter) {
        return findAll(filter, "title");
    }

    @Override
    public QueryResult<LibraryBook> findAllByAuthor(String filter) {
        return findAll(filter, "author");
    }

    @Override
    public QueryResult<LibraryBook> findAllByLastRead(String filter) {
        // DESC puts the highest timestamp, the most recently read book, first.
        return findAll(filter, "last_read DESC");
    }

    private QueryResult<LibraryBook> findAll(String filter, String orden) {
        String seleccion = null;
        String[] valores = null;
        // A null or empty filter leaves the selection null, which returns every row.
        if (filter != null && !filter.isEmpty()) {
            seleccion = "title LIKE ? OR author LIKE ?";
            // For example, the filter "sol" becomes "%sol%" and matches any title or author
            // containing it. A % or _ typed by the user also acts as a wildcard.
            valores = new String[]{"%" + filter + "%", "%" + filter + "%"};
        }
        Cursor cursor = helper.getReadableDatabase().query(LibraryDatabaseHelper.TABLA,
                new String[]{"file_name", "title", "author", "cover_image", "last_read"},
                seleccion, valores, null, null, orden);
        return new QueryResult<LibraryBook>(cursor) {
            @Override
            public LibraryBook convertRow(Cursor cursor) {
                // The column numbers follow the order of the projection above: file_name, title,
                // author, cover_image, last_read.
                return new LibraryBook(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getBlob(3), cursor.getLong(4));
            }
        };
    }
}
