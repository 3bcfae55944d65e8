/*
 * Runnable that carries one int and applies it through the fragment's setBrightness when run. The
 * value is fixed at creation, so every run reapplies the same number.
 */
package com.sylazo.lectorepub.Fragment;

final class ReadingFragmentEpub$$Lambda$19 implements Runnable {
    private final ReadingFragmentEpub fragment;
    private final int value;

    private ReadingFragmentEpub$$Lambda$19(ReadingFragmentEpub readingFragmentEpub, int i) {
        this.fragment = readingFragmentEpub;
        this.value = i;
    }

    public static Runnable lambdaFactory$(ReadingFragmentEpub readingFragmentEpub, int i) {
        return new ReadingFragmentEpub$$Lambda$19(readingFragmentEpub, i);
    }

    @Override
    public void run() {
        this.fragment.setBrightness(this.value);
    }
}
