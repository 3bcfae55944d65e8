/*
 * Touch listener that hands every touch event, together with the touched view and a captured
 * GestureDetector, to the fragment's onBookViewTouch. The fragment's answer becomes the listener's
 * result.
 */
package com.sylazo.lectorepub.Fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class ReadingFragmentEpub$$Lambda$2 implements View.OnTouchListener {
    private final ReadingFragmentEpub fragment;
    private final GestureDetector gestureDetector;

    private ReadingFragmentEpub$$Lambda$2(ReadingFragmentEpub readingFragmentEpub, GestureDetector gestureDetector) {
        this.fragment = readingFragmentEpub;
        this.gestureDetector = gestureDetector;
    }

    public static View.OnTouchListener lambdaFactory$(ReadingFragmentEpub readingFragmentEpub, GestureDetector gestureDetector) {
        return new ReadingFragmentEpub$$Lambda$2(readingFragmentEpub, gestureDetector);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true tells Android the event was consumed; false lets the view's own touch
        // handling proceed.
        return this.fragment.onBookViewTouch(this.gestureDetector, view, motionEvent);
    }
}
