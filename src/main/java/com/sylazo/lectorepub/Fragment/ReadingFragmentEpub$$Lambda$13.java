/*
 * Runnable that binds the fragment and one PageCurlAnimator, so the fragment's endPageCurl can be
 * deferred until whoever holds this Runnable calls run.
 */
package com.sylazo.lectorepub.Fragment;

import com.sylazo.lectorepub.Animaciones.PageCurlAnimator;

final class ReadingFragmentEpub$$Lambda$13 implements Runnable {
    private final ReadingFragmentEpub fragment;
    private final PageCurlAnimator animator;

    private ReadingFragmentEpub$$Lambda$13(ReadingFragmentEpub readingFragmentEpub, PageCurlAnimator pageCurlAnimator) {
        this.fragment = readingFragmentEpub;
        this.animator = pageCurlAnimator;
    }

    /**
     * Each call builds a new instance with its own captured animator.
     */
    public static Runnable lambdaFactory$(ReadingFragmentEpub readingFragmentEpub, PageCurlAnimator pageCurlAnimator) {
        return new ReadingFragmentEpub$$Lambda$13(readingFragmentEpub, pageCurlAnimator);
    }

    @Override
    public void run() {
        // The animator captured at creation is used on every run, so running twice passes that
        // same animator twice.
        this.fragment.endPageCurl(this.animator);
    }
}
