/*
 * Dialog click listener bound to one HighLight; a click calls the fragment's deleteHighlightNote
 * with that highlight, the dialog and the button id.
 */
package com.sylazo.lectorepub.Fragment;

import android.content.DialogInterface;

import com.sylazo.lectorepub.Epub.dto.HighLight;

final class ReadingFragmentEpub$$Lambda$24 implements DialogInterface.OnClickListener {
    private final ReadingFragmentEpub fragment;
    private final HighLight highLight;

    private ReadingFragmentEpub$$Lambda$24(ReadingFragmentEpub readingFragmentEpub, HighLight highLight) {
        this.fragment = readingFragmentEpub;
        this.highLight = highLight;
    }

    public static DialogInterface.OnClickListener lambdaFactory$(ReadingFragmentEpub readingFragmentEpub, HighLight highLight) {
        return new ReadingFragmentEpub$$Lambda$24(readingFragmentEpub, highLight);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button id is forwarded untouched, so deleteHighlightNote receives exactly which
        // dialog button triggered it.
        this.fragment.deleteHighlightNote(this.highLight, dialogInterface, i);
    }
}
