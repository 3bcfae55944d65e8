/*
 * Forwards speech-completion callbacks to the fragment's speechCompleted, passing along the
 * finished TTSPlaybackItem and its MediaPlayer unchanged.
 */
package com.sylazo.lectorepub.Fragment;

import android.media.MediaPlayer;

import com.sylazo.lectorepub.Epub.tts.SpeechCompletedCallback;
import com.sylazo.lectorepub.Epub.tts.TTSPlaybackItem;

final class ReadingFragmentEpub$$Lambda$3 implements SpeechCompletedCallback {
    private final ReadingFragmentEpub fragment;

    private ReadingFragmentEpub$$Lambda$3(ReadingFragmentEpub readingFragmentEpub) {
        this.fragment = readingFragmentEpub;
    }

    public static SpeechCompletedCallback lambdaFactory$(ReadingFragmentEpub readingFragmentEpub) {
        return new ReadingFragmentEpub$$Lambda$3(readingFragmentEpub);
    }

    @Override
    public void speechCompleted(TTSPlaybackItem playbackItem, MediaPlayer mediaPlayer) {
        // No null checks happen here, so any null the caller supplies reaches the fragment as is.
        this.fragment.speechCompleted(playbackItem, mediaPlayer);
    }
}
