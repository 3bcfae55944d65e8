/*
 * UiUtils.Action that remembers one HighLight and passes it to the fragment's
 * onHighlightItemLongClick when performed. Perform takes no arguments, so the highlight has to be
 * bound when the action is created.
 */
package com.sylazo.lectorepub.Fragment;

import com.sylazo.lectorepub.Epub.dto.HighLight;
import com.sylazo.lectorepub.ui.UiUtils;

final class ReadingFragmentEpub$$Lambda$21 implements UiUtils.Action {
    private final ReadingFragmentEpub fragment;
    private final HighLight highLight;

    private ReadingFragmentEpub$$Lambda$21(ReadingFragmentEpub readingFragmentEpub, HighLight highLight) {
        this.fragment = readingFragmentEpub;
        this.highLight = highLight;
    }

    public static UiUtils.Action lambdaFactory$(ReadingFragmentEpub readingFragmentEpub, HighLight highLight) {
        return new ReadingFragmentEpub$$Lambda$21(readingFragmentEpub, highLight);
    }

    @Override
    public void perform() {
        this.fragment.onHighlightItemLongClick(this.highLight);
    }
}
