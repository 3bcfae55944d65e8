/*
 * Turns a click on a dialog list item into a call to the fragment's static onBookmarkItemClick,
 * passing along the navigation adapter captured by lambdaFactory$.
 */
package com.sylazo.lectorepub.Fragment;

import android.content.DialogInterface;

import com.sylazo.lectorepub.Adapter.AdapterNavigation;


final class ReadingFragmentEpub$$Lambda$33 implements DialogInterface.OnClickListener {
    private final AdapterNavigation adapter;

    private ReadingFragmentEpub$$Lambda$33(AdapterNavigation adapterNavigation) {
        this.adapter = adapterNavigation;
    }

    public static DialogInterface.OnClickListener lambdaFactory$(AdapterNavigation adapterNavigation) {
        return new ReadingFragmentEpub$$Lambda$33(adapterNavigation);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The adapter comes from construction, and the dialog and the index of the chosen item
        // come from the click.
        ReadingFragmentEpub.onBookmarkItemClick(this.adapter, dialogInterface, which);
    }
}
