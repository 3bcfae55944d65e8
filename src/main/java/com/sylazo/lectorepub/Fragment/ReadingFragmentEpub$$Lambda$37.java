/*
 * Passes the Option received by a jedi Command to the fragment's onSearchFinished, together with
 * the progress dialog and the SearchTextTask captured at creation.
 */
package com.sylazo.lectorepub.Fragment;

import android.app.ProgressDialog;

import com.sylazo.lectorepub.Epub.SearchTextTask;


import jedi.functional.Command;
import jedi.option.Option;

final class ReadingFragmentEpub$$Lambda$37 implements Command {
    private final ReadingFragmentEpub fragment;
    private final ProgressDialog progressDialog;
    /**
     * The task is kept next to the dialog so both reach onSearchFinished, in the order dialog,
     * task, option.
     */
    private final SearchTextTask task;

    private ReadingFragmentEpub$$Lambda$37(ReadingFragmentEpub readingFragmentEpub, ProgressDialog progressDialog, SearchTextTask searchTextTask) {
        this.fragment = readingFragmentEpub;
        this.progressDialog = progressDialog;
        this.task = searchTextTask;
    }

    public static Command lambdaFactory$(ReadingFragmentEpub readingFragmentEpub, ProgressDialog progressDialog, SearchTextTask searchTextTask) {
        return new ReadingFragmentEpub$$Lambda$37(readingFragmentEpub, progressDialog, searchTextTask);
    }

    @Override
    public void execute(Object option) {
        // A non-Option argument fails the cast with ClassCastException before the fragment is
        // called.
        this.fragment.onSearchFinished(this.progressDialog, this.task, (Option) option);
    }
}
