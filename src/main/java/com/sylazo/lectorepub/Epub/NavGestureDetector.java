/*
 * Maps gestures on the book view to BookViewListener calls. A single tap goes first to links under
 * the finger, then to highlights, and only when neither is hit to an edge zone or a plain screen
 * tap. Vertical drags that start in a side zone become level changes, and flings become swipes.
 * The listener's return value is passed back as the handled flag.
 */
package com.sylazo.lectorepub.Epub;

import android.os.Build;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.sylazo.lectorepub.Epub.BookView.BookView;
import com.sylazo.lectorepub.Epub.BookView.BookViewListener;
import com.sylazo.lectorepub.Epub.BookView.HighlightSpan;
import com.sylazo.lectorepub.Epub.BookView.SelectedWord;

import java.util.List;

import jedi.option.Option;

public class NavGestureDetector extends GestureDetector.SimpleOnGestureListener {
  private static final int BOOKVIEW_BLOCK_TIME = 1500;

  private BookView bookView;
  private BookViewListener bookViewListener;
  private DisplayMetrics metrics;

  public NavGestureDetector(BookView bookView, BookViewListener navListener, DisplayMetrics metrics) {
    this.bookView = bookView;
    this.bookViewListener = navListener;
    this.metrics = metrics;
  }

  @Override
  public boolean onSingleTapUp(MotionEvent e) {
    boolean handled = true;
    
    // Called before any hit test, so even a tap that lands on a link or a highlight blocks the
    // view.
    bookView.blockFor(BOOKVIEW_BLOCK_TIME);
        
    List<ClickableSpan> spans = bookView.getLinkAt(e.getX(), e.getY());
    Log.d("NavGestureDetector", "Got " + spans.size() + " ClickableSpans.");

    if (spans.size() > 0) {
      for (ClickableSpan span : spans) {
        span.onClick(bookView);
      }
    } else {
      List<HighlightSpan> highlightSpans =
          bookView.getHighlightsAt(e.getX(), e.getY());
      Log.d("NavGestureDetector", "Got " + highlightSpans.size() + " HighLightSpans.");
      if (highlightSpans.size() > 0) {
        for (HighlightSpan span : highlightSpans) {
          bookView.highlightClicked(span.getHighLight());
        }
      } else {

        // The side zones and the top and bottom zones are each one fifth of the view; on a view
        // 1000 pixels wide, x below 200 is the left edge and x above 800 is the right edge.
        int TAP_RANGE_H = bookView.getWidth() / 5;
        int TAP_RANGE_V =  bookView.getHeight() / 5;
        if (e.getX() < TAP_RANGE_H) {
          handled = bookViewListener.onTapLeftEdge();
        } else if (e.getX() > bookView.getWidth() - TAP_RANGE_H) {
          handled = bookViewListener.onTapRightEdge();
        } else {
          // Vertical bounds are shifted by the current scroll offset, while the horizontal test
          // uses the raw x.
          int yBase = bookView.getScrollY();
          if (e.getY() < TAP_RANGE_V + yBase) {
            handled = bookViewListener.onTapTopEdge();
          } else if (e.getY() > bookView.getHeight() + yBase - TAP_RANGE_V) {
            handled = bookViewListener.onTapBottomEdge();
          } else {
            bookViewListener.onScreenTap();
            handled = false;
          }
        }
      }
    }

    return handled;
  }
  
  private static final int SCROLL_FACTOR = 50;
  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    float scrollFactor = SCROLL_FACTOR * metrics.density;
    int TAP_RANGE_H = bookView.getWidth() / 5;
    
    // Upward drags give a positive delta: with density 2 the factor is 100 pixels, so 250 pixels
    // up gives level 2 and 250 down gives -2, with the cast truncating toward zero.
    final float delta = (e1.getY() - e2.getY()) / scrollFactor;
    final int level = (int) delta;

    if (e1.getX() < TAP_RANGE_H) {
      return bookViewListener.onLeftEdgeSlide(level);
    } else if (e1.getX() > bookView.getWidth() - TAP_RANGE_H) {
      return bookViewListener.onRightEdgeSlide(level);
    }
    return super.onScroll(e1, e2, distanceX, distanceY);
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    boolean result = false;
    float diffX = e2.getX() - e1.getX();
    float diffY = e2.getY() - e1.getY();
    // An exactly diagonal fling, with equal distances on both axes, matches neither branch and
    // returns false without blocking.
    if (Math.abs(diffX) > Math.abs(diffY)) { // mostly horizontal swipe
      bookView.blockFor(BOOKVIEW_BLOCK_TIME);
      result = (diffX > 0) ? bookViewListener.onSwipeRight() : bookViewListener.onSwipeLeft();
    } else if  (Math.abs(diffY) > Math.abs(diffX)) {
      bookView.blockFor(BOOKVIEW_BLOCK_TIME);
      // Moving down the screen gives a positive diffY and calls onSwipeUp, and moving up calls
      // onSwipeDown.
      result = (diffY > 0) ? bookViewListener.onSwipeUp() : bookViewListener.onSwipeDown();
    }
    return result;
  }

  @Override
  public void onLongPress(MotionEvent e) {
    // Word lookup runs only below Ice Cream Sandwich, and when no word is found the empty branch
    // reports nothing.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      Option<SelectedWord> wordOption = bookView.getWordAt(e.getX(), e.getY());
      wordOption.match(word -> bookViewListener.onWordLongPressed(word.getStartOffset(), word.getEndOffset(),
                            word.getText()), () -> {});
      super.onLongPress(e);
    }
  }
}
