package com.sylazo.lectorepub.Fragment;

import android.app.ProgressDialog;

import com.sylazo.lectorepub.Epub.SearchTextTask;


import jedi.functional.Command;
import jedi.option.Option;

/**
 * Command for the search's Option outcome; it carries the progress dialog and the running
 * SearchTextTask so the fragment can act on both together.
 */
final class ReadingFragmentEpub$$Lambda$37 implements Command {
    private final ReadingFragmentEpub arg$1;
    private final ProgressDialog arg$2;
    private final SearchTextTask arg$3;

    private ReadingFragmentEpub$$Lambda$37(ReadingFragmentEpub readingFragmentEpub, ProgressDialog progressDialog, SearchTextTask searchTextTask) {
        this.arg$1 = readingFragmentEpub;
        this.arg$2 = progressDialog;
        this.arg$3 = searchTextTask;
    }

    public static Command lambdaFactory$(ReadingFragmentEpub readingFragmentEpub, ProgressDialog progressDialog, SearchTextTask searchTextTask) {
        return new ReadingFragmentEpub$$Lambda$37(readingFragmentEpub, progressDialog, searchTextTask);
    }

    @Override
    public void execute(Object option) {
        this.arg$1._lambda$performSearch$26(this.arg$2, this.arg$3, (Option) option);
    }
}
