package com.sylazo.lectorepub.Animaciones;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Paso de página: sobre la página anterior (la imagen de la vista) se descubre la nueva;
 * hacia delante desde el borde derecho, como una hoja que se dobla, y hacia atrás entrando
 * desde la izquierda.
 */
public class PageCurlAnimator implements Animator {
    /**
     * 10 frames at 20 ms each: about 200 ms per page turn.
     */
    private static final int FRAMES = 10;

    private final Bitmap newPage;
    private final boolean forward;
    private final Paint shadow = new Paint();
    private int frame;

    public PageCurlAnimator(Bitmap newPage, boolean forward) {
        this.newPage = newPage;
        this.forward = forward;
        // Black with alpha 0x66, about 40% opacity.
        shadow.setColor(0x66000000);
    }

    @Override
    public void advanceOneFrame() {
        frame++;
    }

    @Override
    public void draw(Canvas canvas) {
        int width = newPage.getWidth();
        // Width uncovered so far; e.g. width 1080 at frame 3 gives 324 px.
        int x = width * frame / FRAMES;
        if (forward) {
            // la hoja doblada deja ver la página nueva desde la derecha
            canvas.save();
            // Only the right strip of width x shows the new page.
            canvas.clipRect(width - x, 0, width, newPage.getHeight());
            canvas.drawBitmap(newPage, 0, 0, null);
            canvas.restore();
            // The shadow is x/4 wide, to the left of the fold; zero width at frame 0.
            canvas.drawRect(width - x - x / 4, 0, width - x, newPage.getHeight(), shadow);
        } else {
            // Going back, the new page slides in: at frame 0 it sits at -width, fully off screen;
            // at FRAMES at 0.
            canvas.drawBitmap(newPage, x - width, 0, null);
            // A fixed 8 px shadow along the page's leading edge.
            canvas.drawRect(x, 0, x + 8, newPage.getHeight(), shadow);
        }
    }

    @Override
    public int getAnimationSpeed() {
        return 20;
    }

    @Override
    public boolean isFinished() {
        // True after FRAMES advances, when the new page covers the whole width.
        return frame >= FRAMES;
    }

    @Override
    public void stop() {
        // Jumps to the end; AnimatedImageView's next tick sees isFinished and runs the finish
        // action.
        frame = FRAMES;
    }
}
