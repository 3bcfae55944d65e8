package com.sylazo.lectorepub.Epub.BookView;

/**
 * Palabra seleccionada en la página: su texto y sus posiciones en la sección.
 */
public class SelectedWord {
    private int startOffset;
    private int endOffset;
    private CharSequence text;

    /**
     * Keeps the values as given; nothing checks that the start comes before the end.
     */
    public SelectedWord(int startOffset, int endOffset, CharSequence text) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.text = text;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public int getEndOffset() {
        return endOffset;
    }

    public CharSequence getText() {
        return text;
    }
}
