/*
 * Contract for a frame-stepped animation drawn onto a Canvas and stoppable.
 */
package com.sylazo.lectorepub.Animaciones;

import android.graphics.Canvas;

public interface  Animator {
  void advanceOneFrame();
  void draw(Canvas canvas);
  int getAnimationSpeed();
  boolean isFinished();
  void stop();
}
