package com.sylazo.lectorepub.Epub.BookView;

import android.text.StaticLayout;
import android.widget.TextView;

/**
 * Crea el StaticLayout de un texto con los mismos ajustes que usa el TextView para dibujarlo.
 */
public class StaticLayoutFactory {

    /**
     * Any setting left out here would let the measured line breaks differ from the drawn ones. The
     * whole text is laid out at the given width.
     */
    public StaticLayout create(CharSequence text, TextView view, int width) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), view.getPaint(), width)
                .setLineSpacing(view.getLineSpacingExtra(), view.getLineSpacingMultiplier())
                .setIncludePad(view.getIncludeFontPadding())
                .setBreakStrategy(view.getBreakStrategy())
                .setHyphenationFrequency(view.getHyphenationFrequency())
                .build();
    }
}
