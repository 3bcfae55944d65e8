package com.sylazo.lectorepub.Fragment;

import android.app.ProgressDialog;

import com.sylazo.lectorepub.ui.UiUtils;


/**
 * Search step run through UiUtils.Action; it keeps the fragment and the progress dialog together
 * so the search method can use that same dialog.
 */
final class ReadingFragmentEpub$$Lambda$34 implements UiUtils.Action {
    private final ReadingFragmentEpub arg$1;
    private final ProgressDialog arg$2;

    private ReadingFragmentEpub$$Lambda$34(ReadingFragmentEpub readingFragmentEpub, ProgressDialog progressDialog) {
        this.arg$1 = readingFragmentEpub;
        this.arg$2 = progressDialog;
    }

    public static UiUtils.Action lambdaFactory$(ReadingFragmentEpub readingFragmentEpub, ProgressDialog progressDialog) {
        return new ReadingFragmentEpub$$Lambda$34(readingFragmentEpub, progressDialog);
    }

    @Override
    public void perform() {
        this.arg$1._lambda$performSearch$23(this.arg$2);
    }
}
