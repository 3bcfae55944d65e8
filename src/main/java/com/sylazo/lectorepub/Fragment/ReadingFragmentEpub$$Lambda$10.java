/*
 * Wraps the fragment's textFromPage as a jedi Functor, so it can go where a one-argument function
 * object is expected. Execute casts its argument to Spanned and returns whatever the fragment
 * returns.
 */
package com.sylazo.lectorepub.Fragment;

import android.text.Spanned;

import jedi.functional.Functor;

final class ReadingFragmentEpub$$Lambda$10 implements Functor {
    private final ReadingFragmentEpub fragment;

    private ReadingFragmentEpub$$Lambda$10(ReadingFragmentEpub readingFragmentEpub) {
        this.fragment = readingFragmentEpub;
    }

    public static Functor lambdaFactory$(ReadingFragmentEpub readingFragmentEpub) {
        return new ReadingFragmentEpub$$Lambda$10(readingFragmentEpub);
    }

    @Override
    public Object execute(Object obj) {
        // A non-Spanned argument makes this cast throw ClassCastException before the fragment is
        // reached.
        return this.fragment.textFromPage((Spanned) obj);
    }
}
