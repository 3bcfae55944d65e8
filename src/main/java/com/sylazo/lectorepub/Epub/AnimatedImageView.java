package com.sylazo.lectorepub.Epub;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.sylazo.lectorepub.Animaciones.Animator;

/**
 * ImageView que ejecuta un Animator cuadro a cuadro y al terminar ejecuta una acción.
 */
public class AnimatedImageView extends ImageView {
    private Animator animator;

    public AnimatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimator(Animator animator) {
        this.animator = animator;
    }

    /**
     * Avanza un cuadro cada getAnimationSpeed() ms hasta que el animador termina; luego onFinish.
     */
    public void startAnimation(Runnable onFinish) {
        // setAnimator must come first; a null animator throws here.
        if (animator.isFinished()) {
            onFinish.run();
            return;
        }
        // Advancing before invalidate means the first frame drawn is frame 1.
        animator.advanceOneFrame();
        invalidate();
        // Each tick is posted to the UI thread, not a loop, so the screen redraws between frames.
        postDelayed(() -> startAnimation(onFinish), animator.getAnimationSpeed());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator != null) {
            // Drawn over the image, which holds the previous page.
            animator.draw(canvas);
        }
    }
}
