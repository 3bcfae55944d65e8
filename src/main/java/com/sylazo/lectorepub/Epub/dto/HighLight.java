/*
 * Holds one stored highlight of a book; only the note and the color can change after it is
 * created, and the date identifies it when HighlightManager updates or removes it.
 */
package com.sylazo.lectorepub.Epub.dto;

/**
 * Texto subrayado de un libro: sección (index), posición en ella, texto, nota, color y fecha,
 * que también lo identifica.
 */
public class HighLight {
    private String fileName;
    private int index;
    /**
     * Offset within the section text, computed as the page position plus the selection offset when
     * the highlight is created.
     */
    private int start;
    private int end;
    private String text;
    private String note;
    /**
     * ARGB value; new highlights take HighlightManager.COLORES[0], and the color dialog replaces
     * it with another entry of that array.
     */
    private int color;
    /**
     * Creation time in milliseconds. HighlightManager.store finds the entry to replace or remove
     * by equal date, so it must be unique within a book.
     */
    private long date;

    public HighLight(String fileName, int index, int start, int end, String text, String note, int color, long date) {
        this.fileName = fileName;
        this.index = index;
        this.start = start;
        this.end = end;
        this.text = text;
        this.note = note;
        this.color = color;
        this.date = date;
    }

    public String getFileName() {
        return fileName;
    }

    public int getIndex() {
        return index;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String getText() {
        return text;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public long getDate() {
        return date;
    }
}
