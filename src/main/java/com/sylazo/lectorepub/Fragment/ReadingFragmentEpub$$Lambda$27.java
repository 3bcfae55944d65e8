/*
 * Shared, stateless dialog key listener; each key event goes to the static onWaitDialogKey, and
 * its boolean result tells the dialog whether the key was consumed.
 */
package com.sylazo.lectorepub.Fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ReadingFragmentEpub$$Lambda$27 implements DialogInterface.OnKeyListener {
    private static final ReadingFragmentEpub$$Lambda$27 instance = new ReadingFragmentEpub$$Lambda$27();

    private ReadingFragmentEpub$$Lambda$27() {
    }

    public static DialogInterface.OnKeyListener lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return ReadingFragmentEpub.onWaitDialogKey(dialogInterface, i, keyEvent);
    }
}
