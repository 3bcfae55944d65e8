package com.sylazo.lectorepub.Fragment;


/**
 * Runnable that holds the failure message given when it was built and shows it through the
 * fragment whenever it runs.
 */
final class ReadingFragmentEpub$$Lambda$8 implements Runnable {
    private final ReadingFragmentEpub arg$1;
    private final String arg$2;

    private ReadingFragmentEpub$$Lambda$8(ReadingFragmentEpub readingFragmentEpub, String message) {
        this.arg$1 = readingFragmentEpub;
        this.arg$2 = message;
    }

    public static Runnable lambdaFactory$(ReadingFragmentEpub readingFragmentEpub, String message) {
        return new ReadingFragmentEpub$$Lambda$8(readingFragmentEpub, message);
    }

    @Override
    public void run() {
        this.arg$1._lambda$showTTSFailed$2(this.arg$2);
    }
}
