/*
 * Holds one row of the library table as read by SqlLiteLibraryService. It has file name, title,
 * author, cover image bytes and last-read time, all set once in the constructor with no setters.
 */
package com.sylazo.lectorepub.BasesDatos;

/**
 * Un libro de la biblioteca: una fila de la tabla de LibraryDatabaseHelper.
 */
public class LibraryBook {
    private String fileName;
    private String title;
    private String author;
    private byte[] coverImage;
    /**
     * This is in epoch milliseconds, written by storeBook from System.currentTimeMillis().
     */
    private long lastRead;

    public LibraryBook(String fileName, String title, String author, byte[] coverImage, long lastRead) {
        this.fileName = fileName;
        this.title = title;
        this.author = author;
        this.coverImage = coverImage;
        this.lastRead = lastRead;
    }

    public String getFileName() {
        return fileName;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public byte[] getCoverImage() {
        return coverImage;
    }

    public long getLastRead() {
        return lastRead;
    }
}
