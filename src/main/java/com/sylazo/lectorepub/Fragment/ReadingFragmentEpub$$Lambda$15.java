/*
 * jedi Command that routes a HighLight to the fragment's deleteHightlight. Execute returns
 * nothing, and it casts its argument to HighLight, so any other type throws ClassCastException.
 */
package com.sylazo.lectorepub.Fragment;

import com.sylazo.lectorepub.Epub.dto.HighLight;

import jedi.functional.Command;

final class ReadingFragmentEpub$$Lambda$15 implements Command {
    private final ReadingFragmentEpub fragment;

    private ReadingFragmentEpub$$Lambda$15(ReadingFragmentEpub readingFragmentEpub) {
        this.fragment = readingFragmentEpub;
    }

    public static Command lambdaFactory$(ReadingFragmentEpub readingFragmentEpub) {
        return new ReadingFragmentEpub$$Lambda$15(readingFragmentEpub);
    }

    @Override
    public void execute(Object obj) {
        this.fragment.deleteHightlight((HighLight) obj);
    }
}
