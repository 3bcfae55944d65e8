/*
 * A Runnable bound to one fragment whose run calls doStreamTTSToDisk; it adds nothing beyond the
 * delegation, so the work runs on whatever thread runs it.
 */
package com.sylazo.lectorepub.Fragment;


final class ReadingFragmentEpub$$Lambda$9 implements Runnable {
    private final ReadingFragmentEpub fragment;

    private ReadingFragmentEpub$$Lambda$9(ReadingFragmentEpub readingFragmentEpub) {
        this.fragment = readingFragmentEpub;
    }

    public static Runnable lambdaFactory$(ReadingFragmentEpub readingFragmentEpub) {
        return new ReadingFragmentEpub$$Lambda$9(readingFragmentEpub);
    }

    @Override
    public void run() {
        this.fragment.doStreamTTSToDisk();
    }
}
