package com.sylazo.lectorepub.Epub.BookView;

import com.sylazo.lectorepub.Epub.dto.HighLight;

/**
 * Gestos sobre el BookView que el lector atiende; los que devuelven boolean indican si se usaron.
 */
public interface BookViewListener {
    boolean onTapLeftEdge();

    boolean onTapRightEdge();

    boolean onTapTopEdge();

    boolean onTapBottomEdge();

    void onScreenTap();

    boolean onLeftEdgeSlide(int value);

    boolean onRightEdgeSlide(int value);

    boolean onSwipeLeft();

    boolean onSwipeRight();

    boolean onSwipeUp();

    boolean onSwipeDown();

    void onWordLongPressed(int startOffset, int endOffset, CharSequence word);

    /**
     * BookView.highlightClicked passes the subrayado on here.
     */
    void onHighLightClick(HighLight highLight);
}
