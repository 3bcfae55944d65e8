/*
 * Adapts a click on a dialog list item into a call to the fragment's static onHighlightItemClick,
 * along with the navigation adapter captured when lambdaFactory$ builds the listener.
 */
package com.sylazo.lectorepub.Fragment;

import android.content.DialogInterface;

import com.sylazo.lectorepub.Adapter.AdapterNavigation;


final class ReadingFragmentEpub$$Lambda$32 implements DialogInterface.OnClickListener {
    private final AdapterNavigation adapter;

    private ReadingFragmentEpub$$Lambda$32(AdapterNavigation adapterNavigation) {
        this.adapter = adapterNavigation;
    }

    public static DialogInterface.OnClickListener lambdaFactory$(AdapterNavigation adapterNavigation) {
        return new ReadingFragmentEpub$$Lambda$32(adapterNavigation);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The clicked dialog and the item index pass through unchanged, while the adapter is the
        // one fixed at construction.
        ReadingFragmentEpub.onHighlightItemClick(this.adapter, dialogInterface, which);
    }
}
