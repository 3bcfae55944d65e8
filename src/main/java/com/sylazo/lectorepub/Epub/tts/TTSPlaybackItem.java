package com.sylazo.lectorepub.Epub.tts;

import android.media.MediaPlayer;

/**
 * Una parte del texto leído en voz alta: su texto, el archivo al que la escribe el motor de voz,
 * el MediaPlayer que la hace sonar, dónde empieza en la sección y si es la última parte.
 */
public class TTSPlaybackItem {
    private final String text;
    private final int offset;
    private final boolean last;
    private final String fileName;
    /**
     * Each part owns its own player from construction. Whoever takes the part out of the queue
     * releases it.
     */
    private final MediaPlayer mediaPlayer = new MediaPlayer();

    public TTSPlaybackItem(String text, int offset, boolean last, String fileName) {
        this.text = text;
        this.offset = offset;
        this.last = last;
        this.fileName = fileName;
    }

    public String getText() {
        return text;
    }

    /**
     * Desplazamiento en la sección del primer carácter de la parte.
     */
    public int getOffset() {
        return offset;
    }

    public boolean isLast() {
        return last;
    }

    public String getFileName() {
        return fileName;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Al terminar de sonar, el callback recibe esta parte y su MediaPlayer.
     */
    public void setOnSpeechCompletedCallback(SpeechCompletedCallback callback) {
        // Replaces any earlier listener. The callback gets this part back so it can delete the
        // part's file.
        mediaPlayer.setOnCompletionListener(mp -> callback.speechCompleted(this, mp));
    }
}
