package com.sylazo.lectorepub.Epub.tts;

import android.media.MediaPlayer;

/**
 * Defines a callback interface, implementers of which will be notified
 * when a playback unit within a TTS stream has finished playing.
 */
public interface SpeechCompletedCallback {
    /**
     * Receives the item that just finished together with the MediaPlayer that played it.
     */
    public void speechCompleted(TTSPlaybackItem completedItem, MediaPlayer mp);
}
