package com.sylazo.lectorepub.BasesDatos;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Base de datos de la biblioteca: una tabla de libros, uno por archivo. Una sola conexión para
 * toda la aplicación.
 */
@Singleton
public class LibraryDatabaseHelper extends SQLiteOpenHelper {
    public static final String TABLA = "libros";

    @Inject
    public LibraryDatabaseHelper(Context context) {
        // The application context keeps this single instance from holding an activity. Schema
        // version 1.
        super(context.getApplicationContext(), "biblioteca.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // UNIQUE on file_name is what lets storeBook replace an existing row. last_read is in
        // milliseconds.
        db.execSQL("CREATE TABLE " + TABLA + " (file_name TEXT UNIQUE NOT NULL, title TEXT, author TEXT, "
                + "cover_image BLOB, last_read INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
