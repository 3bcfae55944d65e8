/*
 * A Runnable that reports a text-to-speech failure by calling the fragment's onTTSFailed with a
 * message fixed when lambdaFactory$ builds it.
 */
package com.sylazo.lectorepub.Fragment;


final class ReadingFragmentEpub$$Lambda$8 implements Runnable {
    private final ReadingFragmentEpub fragment;
    private final String message;

    private ReadingFragmentEpub$$Lambda$8(ReadingFragmentEpub readingFragmentEpub, String message) {
        this.fragment = readingFragmentEpub;
        this.message = message;
    }

    public static Runnable lambdaFactory$(ReadingFragmentEpub readingFragmentEpub, String message) {
        return new ReadingFragmentEpub$$Lambda$8(readingFragmentEpub, message);
    }

    @Override
    public void run() {
        // The message is captured once, so running the same instance again passes the same text.
        this.fragment.onTTSFailed(this.message);
    }
}
