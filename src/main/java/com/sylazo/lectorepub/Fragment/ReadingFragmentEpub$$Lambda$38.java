/*
 * Forwards a dialog cancel event to the fragment's static cancelSearch, together with the
 * SearchTextTask captured when the listener is made.
 */
package com.sylazo.lectorepub.Fragment;

import android.content.DialogInterface;

import com.sylazo.lectorepub.Epub.SearchTextTask;


final class ReadingFragmentEpub$$Lambda$38 implements DialogInterface.OnCancelListener {
    private final SearchTextTask task;

    private ReadingFragmentEpub$$Lambda$38(SearchTextTask searchTextTask) {
        this.task = searchTextTask;
    }

    public static DialogInterface.OnCancelListener lambdaFactory$(SearchTextTask searchTextTask) {
        return new ReadingFragmentEpub$$Lambda$38(searchTextTask);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Only the task is stored, so cancelSearch gets no fragment instance, just the task and
        // the cancelled dialog.
        ReadingFragmentEpub.cancelSearch(this.task, dialogInterface);
    }
}
