/*
 * Dialog click listener bound to one HighLight; a click calls the fragment's removeHighlight with
 * that highlight, the dialog and the button id.
 */
package com.sylazo.lectorepub.Fragment;

import android.content.DialogInterface;

import com.sylazo.lectorepub.Epub.dto.HighLight;

final class ReadingFragmentEpub$$Lambda$26 implements DialogInterface.OnClickListener {
    private final ReadingFragmentEpub fragment;
    private final HighLight highLight;

    private ReadingFragmentEpub$$Lambda$26(ReadingFragmentEpub readingFragmentEpub, HighLight highLight) {
        this.fragment = readingFragmentEpub;
        this.highLight = highLight;
    }

    public static DialogInterface.OnClickListener lambdaFactory$(ReadingFragmentEpub readingFragmentEpub, HighLight highLight) {
        return new ReadingFragmentEpub$$Lambda$26(readingFragmentEpub, highLight);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button id is forwarded untouched, so removeHighlight receives exactly which dialog
        // button triggered it.
        this.fragment.removeHighlight(this.highLight, dialogInterface, i);
    }
}
