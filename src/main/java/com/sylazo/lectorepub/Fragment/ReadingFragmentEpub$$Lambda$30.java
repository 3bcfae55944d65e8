/*
 * UiUtils.Action that remembers one Bookmark and passes it to the fragment's showBookmark when
 * performed. Perform takes no arguments, so the bookmark has to be bound at creation.
 */
package com.sylazo.lectorepub.Fragment;

import com.sylazo.lectorepub.Bookmark.Bookmark;
import com.sylazo.lectorepub.ui.UiUtils;

final class ReadingFragmentEpub$$Lambda$30 implements UiUtils.Action {
    private final ReadingFragmentEpub fragment;
    private final Bookmark bookmark;

    private ReadingFragmentEpub$$Lambda$30(ReadingFragmentEpub readingFragmentEpub, Bookmark bookmark) {
        this.fragment = readingFragmentEpub;
        this.bookmark = bookmark;
    }

    public static UiUtils.Action lambdaFactory$(ReadingFragmentEpub readingFragmentEpub, Bookmark bookmark) {
        return new ReadingFragmentEpub$$Lambda$30(readingFragmentEpub, bookmark);
    }

    @Override
    public void perform() {
        this.fragment.showBookmark(this.bookmark);
    }
}
