/*
 * Stateless dialog click listener shared as one instance; every click goes to the static
 * cancelHighlightNote with the dialog and the button id Android supplies.
 */
package com.sylazo.lectorepub.Fragment;

import android.content.DialogInterface;

final class ReadingFragmentEpub$$Lambda$23 implements DialogInterface.OnClickListener {
    private static final ReadingFragmentEpub$$Lambda$23 instance = new ReadingFragmentEpub$$Lambda$23();

    private ReadingFragmentEpub$$Lambda$23() {
    }

    public static DialogInterface.OnClickListener lambdaFactory$() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ReadingFragmentEpub.cancelHighlightNote(dialogInterface, i);
    }
}
