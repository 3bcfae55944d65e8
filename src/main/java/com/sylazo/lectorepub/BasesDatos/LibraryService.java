package com.sylazo.lectorepub.BasesDatos;

import com.google.inject.ImplementedBy;

/**
 * Biblioteca de libros abiertos. Un filtro null o "" devuelve todos los libros; si no, los que
 * tienen el filtro en el título o en el autor.
 */
@ImplementedBy(SqlLiteLibraryService.class)
public interface LibraryService {
    /**
     * Agrega el libro, o lo actualiza (última lectura = ahora) si ya está.
     */
    void storeBook(String fileName, String author, String title, byte[] coverImage);

    /**
     * Ordered by title.
     */
    QueryResult<LibraryBook> findAllByTitle(String filter);

    /**
     * Ordered by author.
     */
    QueryResult<LibraryBook> findAllByAuthor(String filter);

    /**
     * El último leído primero.
     */
    QueryResult<LibraryBook> findAllByLastRead(String filter);
}
