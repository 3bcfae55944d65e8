/*
 * Implements SpeechCompletedCallback by delegating straight to the fragment's speechCompleted, so
 * the playback item and media player reported at completion reach the fragment as given.
 */
package com.sylazo.lectorepub.Fragment;

import android.media.MediaPlayer;

import com.sylazo.lectorepub.Epub.tts.SpeechCompletedCallback;
import com.sylazo.lectorepub.Epub.tts.TTSPlaybackItem;


final class ReadingFragmentEpub$$Lambda$6 implements SpeechCompletedCallback {
    private final ReadingFragmentEpub fragment;

    private ReadingFragmentEpub$$Lambda$6(ReadingFragmentEpub readingFragmentEpub) {
        this.fragment = readingFragmentEpub;
    }

    public static SpeechCompletedCallback lambdaFactory$(ReadingFragmentEpub readingFragmentEpub) {
        return new ReadingFragmentEpub$$Lambda$6(readingFragmentEpub);
    }

    @Override
    public void speechCompleted(TTSPlaybackItem playbackItem, MediaPlayer mediaPlayer) {
        // Neither argument is checked for null here; what happens with a null item or player is up
        // to speechCompleted.
        this.fragment.speechCompleted(playbackItem, mediaPlayer);
    }
}
