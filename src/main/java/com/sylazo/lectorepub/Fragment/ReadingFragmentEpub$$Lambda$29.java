/*
 * ActionModeAction bound to the fragment and one Bookmark. When performed, it casts the object to
 * MenuItem and asks the fragment's onBookmarkActionClicked to handle that item for the bookmark.
 */
package com.sylazo.lectorepub.Fragment;

import android.view.ActionMode;
import android.view.MenuItem;

import com.sylazo.lectorepub.Bookmark.Bookmark;
import com.sylazo.lectorepub.Epub.BookView.ActionModeBuilder;

final class ReadingFragmentEpub$$Lambda$29 implements ActionModeBuilder.ActionModeAction {
    private final ReadingFragmentEpub fragment;
    private final Bookmark bookmark;

    private ReadingFragmentEpub$$Lambda$29(ReadingFragmentEpub readingFragmentEpub, Bookmark bookmark) {
        this.fragment = readingFragmentEpub;
        this.bookmark = bookmark;
    }

    public static ActionModeBuilder.ActionModeAction lambdaFactory$(ReadingFragmentEpub readingFragmentEpub, Bookmark bookmark) {
        return new ReadingFragmentEpub$$Lambda$29(readingFragmentEpub, bookmark);
    }

    @Override
    public boolean perform(ActionMode actionMode, Object obj) {
        // This calls an instance method, so the fragment stays reachable for as long as this
        // action is held.
        return this.fragment.onBookmarkActionClicked(this.bookmark, actionMode, (MenuItem) obj);
    }
}
