/*
 * Supplies a UiUtils.Action whose perform step calls the fragment's onSearchStart with a progress
 * dialog captured at creation, so whatever runs the action reaches the fragment with that same
 * dialog.
 */
package com.sylazo.lectorepub.Fragment;

import android.app.ProgressDialog;

import com.sylazo.lectorepub.ui.UiUtils;


final class ReadingFragmentEpub$$Lambda$34 implements UiUtils.Action {
    private final ReadingFragmentEpub fragment;
    private final ProgressDialog progressDialog;

    private ReadingFragmentEpub$$Lambda$34(ReadingFragmentEpub readingFragmentEpub, ProgressDialog progressDialog) {
        this.fragment = readingFragmentEpub;
        this.progressDialog = progressDialog;
    }

    public static UiUtils.Action lambdaFactory$(ReadingFragmentEpub readingFragmentEpub, ProgressDialog progressDialog) {
        return new ReadingFragmentEpub$$Lambda$34(readingFragmentEpub, progressDialog);
    }

    @Override
    public void perform() {
        // The dialog handed over is always the one given to lambdaFactory$.
        this.fragment.onSearchStart(this.progressDialog);
    }
}
