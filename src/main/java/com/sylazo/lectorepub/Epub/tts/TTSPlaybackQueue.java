package com.sylazo.lectorepub.Epub.tts;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Partes ya escritas a disco que esperan su turno para sonar; la primera es la que suena.
 * El motor de voz añade desde su hilo y el hilo principal las quita.
 */
public class TTSPlaybackQueue {
    /**
     * A concurrent queue because add and remove run on different threads. peek and remove give
     * null when it is empty.
     */
    private final Queue<TTSPlaybackItem> items = new ConcurrentLinkedQueue<>();

    public void add(TTSPlaybackItem item) {
        items.add(item);
    }

    public int size() {
        return items.size();
    }

    public TTSPlaybackItem peek() {
        return items.peek();
    }

    public TTSPlaybackItem remove() {
        return items.poll();
    }

    /**
     * Vacía la cola liberando los MediaPlayer, lo que también calla la parte que suena.
     */
    public void clear() {
        // Polling one item at a time releases each player once; items added while this runs are
        // released too.
        TTSPlaybackItem item;
        while ((item = items.poll()) != null) {
            item.getMediaPlayer().release();
        }
    }
}
