/*
 * Adapts the fragment to TextToSpeech.OnInitListener: the engine's init status code is passed
 * unchanged to the fragment's onTextToSpeechInit, so the fragment itself decides how to handle
 * each status.
 */
package com.sylazo.lectorepub.Fragment;

import android.speech.tts.TextToSpeech;

final class ReadingFragmentEpub$$Lambda$1 implements TextToSpeech.OnInitListener {
    private final ReadingFragmentEpub fragment;

    private ReadingFragmentEpub$$Lambda$1(ReadingFragmentEpub readingFragmentEpub) {
        this.fragment = readingFragmentEpub;
    }

    public static TextToSpeech.OnInitListener lambdaFactory$(ReadingFragmentEpub readingFragmentEpub) {
        return new ReadingFragmentEpub$$Lambda$1(readingFragmentEpub);
    }

    @Override
    public void onInit(int i) {
        this.fragment.onTextToSpeechInit(i);
    }
}
