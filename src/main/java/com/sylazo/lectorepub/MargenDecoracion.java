/*
 * Gives every item of a RecyclerView the same inset on all four sides, computed once from 8 dp
 * scaled by the screen density.
 */
package com.sylazo.lectorepub;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

/**
 * Margen de 8dp alrededor de cada libro de la estantería.
 */
public class MargenDecoracion extends RecyclerView.ItemDecoration {
    private int margen;

    public MargenDecoracion(Context context) {
        // At density 2.0 this is 16 pixels; the int cast drops any fraction.
        margen = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        outRect.set(margen, margen, margen, margen);
    }
}
