/*
 * ActionModeAction that captures a Map and a HighLight at creation. When performed, it casts the
 * clicked object to MenuItem and passes it, together with both captured values and the action
 * mode, to the static onHighlightActionClicked.
 */
package com.sylazo.lectorepub.Fragment;

import android.view.ActionMode;
import android.view.MenuItem;

import com.sylazo.lectorepub.Epub.BookView.ActionModeBuilder;
import com.sylazo.lectorepub.Epub.dto.HighLight;

import java.util.Map;

final class ReadingFragmentEpub$$Lambda$18 implements ActionModeBuilder.ActionModeAction {
    /**
     * The raw Map is kept by reference, not copied, so changes made to it elsewhere after creation
     * are visible when perform runs.
     */
    private final Map map;
    private final HighLight highLight;

    private ReadingFragmentEpub$$Lambda$18(Map map, HighLight highLight) {
        this.map = map;
        this.highLight = highLight;
    }

    public static ActionModeBuilder.ActionModeAction lambdaFactory$(Map map, HighLight highLight) {
        return new ReadingFragmentEpub$$Lambda$18(map, highLight);
    }

    @Override
    public boolean perform(ActionMode actionMode, Object obj) {
        return ReadingFragmentEpub.onHighlightActionClicked(this.map, this.highLight, actionMode, (MenuItem) obj);
    }
}
