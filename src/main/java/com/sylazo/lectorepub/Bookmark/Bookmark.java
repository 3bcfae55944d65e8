/*
 * Holds one saved place in a book: its name, the section index, the character position within that
 * section and when it was added. BookmarkDatabaseHelper stores it, and file name plus index plus
 * position together identify it.
 */
package com.sylazo.lectorepub.Bookmark;

import java.util.Date;

/**
 * Marcador de un libro: la sección (index) y la posición del carácter en ella.
 */
public class Bookmark {
    private String fileName;
    private String name;
    private int index;
    private int position;
    private Date date;

    public Bookmark(String fileName, String name, int index, int position, Date date) {
        this.fileName = fileName;
        this.name = name;
        this.index = index;
        this.position = position;
        this.date = date;
    }

    public String getFileName() {
        return fileName;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public int getPosition() {
        return position;
    }

    public Date getDate() {
        return date;
    }
}
