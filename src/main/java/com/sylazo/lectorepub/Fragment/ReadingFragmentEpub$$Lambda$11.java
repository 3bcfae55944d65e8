/*
 * Consumer that puts each Bitmap it receives into one captured AnimatedImageView; it holds only
 * the view, not the fragment.
 */
package com.sylazo.lectorepub.Fragment;

import android.graphics.Bitmap;

import com.annimon.stream.function.Consumer;
import com.sylazo.lectorepub.Epub.AnimatedImageView;

final class ReadingFragmentEpub$$Lambda$11 implements Consumer {
    private final AnimatedImageView imageView;

    private ReadingFragmentEpub$$Lambda$11(AnimatedImageView animatedImageView) {
        this.imageView = animatedImageView;
    }

    public static Consumer lambdaFactory$(AnimatedImageView animatedImageView) {
        return new ReadingFragmentEpub$$Lambda$11(animatedImageView);
    }

    @Override
    public void accept(Object obj) {
        // The argument is cast to Bitmap, so any other type throws ClassCastException here.
        this.imageView.setImageBitmap((Bitmap) obj);
    }
}
