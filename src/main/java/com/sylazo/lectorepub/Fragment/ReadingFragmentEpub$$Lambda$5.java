/*
 * Holds one fragment and, when run, calls its closeWaitDialog; because the constructor is private,
 * lambdaFactory$ is how outside code builds one.
 */
package com.sylazo.lectorepub.Fragment;


final class ReadingFragmentEpub$$Lambda$5 implements Runnable {
    private final ReadingFragmentEpub fragment;

    private ReadingFragmentEpub$$Lambda$5(ReadingFragmentEpub readingFragmentEpub) {
        this.fragment = readingFragmentEpub;
    }

    public static Runnable lambdaFactory$(ReadingFragmentEpub readingFragmentEpub) {
        return new ReadingFragmentEpub$$Lambda$5(readingFragmentEpub);
    }

    @Override
    public void run() {
        this.fragment.closeWaitDialog();
    }
}
