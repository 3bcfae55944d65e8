/*
 * Feeds the Option that a jedi Command receives into the fragment's onSearchCancelled, keeping
 * only the fragment as state.
 */
package com.sylazo.lectorepub.Fragment;


import jedi.functional.Command;
import jedi.option.Option;

final class ReadingFragmentEpub$$Lambda$36 implements Command {
    private final ReadingFragmentEpub fragment;

    private ReadingFragmentEpub$$Lambda$36(ReadingFragmentEpub readingFragmentEpub) {
        this.fragment = readingFragmentEpub;
    }

    public static Command lambdaFactory$(ReadingFragmentEpub readingFragmentEpub) {
        return new ReadingFragmentEpub$$Lambda$36(readingFragmentEpub);
    }

    @Override
    public void execute(Object option) {
        // The argument must be a jedi Option, or the cast throws ClassCastException.
        this.fragment.onSearchCancelled((Option) option);
    }
}
