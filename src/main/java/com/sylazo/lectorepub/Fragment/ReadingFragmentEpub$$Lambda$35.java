/*
 * Bridges a jedi Command to the fragment's onSearchProgress, bundling each incoming batch of
 * search results with a counter array and a progress dialog captured when the command is built.
 */
package com.sylazo.lectorepub.Fragment;

import android.app.ProgressDialog;

import com.sylazo.lectorepub.Epub.dto.SearchResult;


import jedi.functional.Command;

final class ReadingFragmentEpub$$Lambda$35 implements Command {
    private final ReadingFragmentEpub fragment;
    /**
     * The array is held by reference, so any change onSearchProgress makes to its elements is seen
     * on every later call of this same command.
     */
    private final int[] counter;
    private final ProgressDialog progressDialog;

    private ReadingFragmentEpub$$Lambda$35(ReadingFragmentEpub readingFragmentEpub, int[] counter, ProgressDialog progressDialog) {
        this.fragment = readingFragmentEpub;
        this.counter = counter;
        this.progressDialog = progressDialog;
    }

    public static Command lambdaFactory$(ReadingFragmentEpub readingFragmentEpub, int[] counter, ProgressDialog progressDialog) {
        return new ReadingFragmentEpub$$Lambda$35(readingFragmentEpub, counter, progressDialog);
    }

    @Override
    public void execute(Object results) {
        // The untyped argument is cast to SearchResult[], so any other type throws
        // ClassCastException before the fragment is reached.
        this.fragment.onSearchProgress(this.counter, this.progressDialog, (SearchResult[]) results);
    }
}
