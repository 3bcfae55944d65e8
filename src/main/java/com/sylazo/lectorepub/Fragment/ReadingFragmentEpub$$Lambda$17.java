/*
 * Stateless ActionModeAction that casts the object to Menu and forwards it to the static
 * createHighlightActions. Because nothing is captured, lambdaFactory$ hands out one shared
 * instance.
 */
package com.sylazo.lectorepub.Fragment;

import android.view.ActionMode;
import android.view.Menu;

import com.sylazo.lectorepub.Epub.BookView.ActionModeBuilder;

final class ReadingFragmentEpub$$Lambda$17 implements ActionModeBuilder.ActionModeAction {
    private static final ReadingFragmentEpub$$Lambda$17 instance = new ReadingFragmentEpub$$Lambda$17();

    private ReadingFragmentEpub$$Lambda$17() {
    }

    public static ActionModeBuilder.ActionModeAction lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean perform(ActionMode actionMode, Object obj) {
        // The boolean from createHighlightActions goes back unchanged to the ActionModeBuilder
        // caller.
        return ReadingFragmentEpub.createHighlightActions(actionMode, (Menu) obj);
    }
}
