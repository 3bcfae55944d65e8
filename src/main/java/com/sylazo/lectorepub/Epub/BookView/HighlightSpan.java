package com.sylazo.lectorepub.Epub.BookView;

import android.text.style.BackgroundColorSpan;

import com.sylazo.lectorepub.Epub.dto.HighLight;

/**
 * Fondo de color de un subrayado en la página; conserva el subrayado para poder tocarlo.
 */
public class HighlightSpan extends BackgroundColorSpan {
    private HighLight highLight;

    /**
     * The span takes the highlight's color once, here; a later setColor only shows once the page
     * is built again.
     */
    public HighlightSpan(HighLight highLight) {
        super(highLight.getColor());
        this.highLight = highLight;
    }

    public HighLight getHighLight() {
        return highLight;
    }
}
