/*
 * A Runnable bound to one fragment that calls showPlaybackPage when run; the fragment comes from
 * lambdaFactory$ and cannot change afterwards, since the field is final.
 */
package com.sylazo.lectorepub.Fragment;


final class ReadingFragmentEpub$$Lambda$7 implements Runnable {
    private final ReadingFragmentEpub fragment;

    private ReadingFragmentEpub$$Lambda$7(ReadingFragmentEpub readingFragmentEpub) {
        this.fragment = readingFragmentEpub;
    }

    public static Runnable lambdaFactory$(ReadingFragmentEpub readingFragmentEpub) {
        return new ReadingFragmentEpub$$Lambda$7(readingFragmentEpub);
    }

    @Override
    public void run() {
        this.fragment.showPlaybackPage();
    }
}
