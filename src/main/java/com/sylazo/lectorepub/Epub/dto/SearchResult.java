package com.sylazo.lectorepub.Epub.dto;

/**
 * Resultado de una búsqueda: el texto buscado, el texto de alrededor que se muestra, la sección
 * (index) y dónde empieza y acaba en ella.
 */
public class SearchResult {
    private String query;
    private String display;
    private int index;
    /**
     * start is an offset in the section text, and the result list passes it to showSection as the
     * position.
     */
    private int start;
    private int end;

    public SearchResult(String query, String display, int index, int start, int end) {
        this.query = query;
        this.display = display;
        this.index = index;
        this.start = start;
        this.end = end;
    }

    public String getDisplay() {
        return display;
    }

    public int getIndex() {
        return index;
    }

    public int getStart() {
        return start;
    }
}
