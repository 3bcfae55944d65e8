/*
 * Routes the text-to-speech engine's utterance-completed notification to the fragment's
 * onStreamingCompleted, passing the utterance id through unchanged.
 */
package com.sylazo.lectorepub.Fragment;

import android.speech.tts.TextToSpeech;


final class ReadingFragmentEpub$$Lambda$4 implements TextToSpeech.OnUtteranceCompletedListener {
    private final ReadingFragmentEpub fragment;

    private ReadingFragmentEpub$$Lambda$4(ReadingFragmentEpub readingFragmentEpub) {
        this.fragment = readingFragmentEpub;
    }

    public static TextToSpeech.OnUtteranceCompletedListener lambdaFactory$(ReadingFragmentEpub readingFragmentEpub) {
        return new ReadingFragmentEpub$$Lambda$4(readingFragmentEpub);
    }

    @Override
    public void onUtteranceCompleted(String utteranceId) {
        // Nothing is checked or filtered here, so every completion the engine reports reaches the
        // fragment.
        this.fragment.onStreamingCompleted(utteranceId);
    }
}
