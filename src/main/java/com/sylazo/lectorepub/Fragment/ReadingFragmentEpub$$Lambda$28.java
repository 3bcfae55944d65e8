/*
 * Stateless ActionModeAction that casts the object to Menu and forwards it to the static
 * createBookmarkActions. Because nothing is captured, lambdaFactory$ hands out one shared
 * instance.
 */
package com.sylazo.lectorepub.Fragment;

import android.view.ActionMode;
import android.view.Menu;

import com.sylazo.lectorepub.Epub.BookView.ActionModeBuilder;

final class ReadingFragmentEpub$$Lambda$28 implements ActionModeBuilder.ActionModeAction {
    private static final ReadingFragmentEpub$$Lambda$28 instance = new ReadingFragmentEpub$$Lambda$28();

    private ReadingFragmentEpub$$Lambda$28() {
    }

    public static ActionModeBuilder.ActionModeAction lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean perform(ActionMode actionMode, Object obj) {
        // The boolean from createBookmarkActions goes back unchanged to the ActionModeBuilder
        // caller.
        return ReadingFragmentEpub.createBookmarkActions(actionMode, (Menu) obj);
    }
}
