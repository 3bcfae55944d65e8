package com.sylazo.lectorepub.Epub.BookView;

import android.content.Context;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.widget.TextView;
import android.widget.Toast;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.sylazo.lectorepub.Configuration;
import com.sylazo.lectorepub.Epub.dto.HighLight;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jedi.option.Option;
import roboguice.RoboGuice;

import static jedi.option.Options.none;
import static jedi.option.Options.some;

/**
 * Vista de lectura: muestra una página de la sección actual del libro que abrió el TextLoader.
 */
public class BookView extends TextView {
    @Inject
    private TextLoader textLoader;
    @Inject
    private Provider<FixedPagesStrategy> fixedPagesStrategyProvider;
    @Inject
    private Configuration configuration;

    private FixedPagesStrategy strategy;
    private BookViewListener listener;
    private int sectionIndex;
    private long blockUntil;

    public BookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fields are null until this call, so it must come before the strategy is used.
        RoboGuice.injectMembers(context, this);
        // Each view gets its own strategy, which holds that view's pages.
        strategy = fixedPagesStrategyProvider.get();
        strategy.setBookView(this);
        // 16 dp in pixels; e.g. density 2.0 gives 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setTextColor(configuration.getTextColor());
        setBackgroundColor(configuration.getBackgroundColor());
        setTextIsSelectable(true);
    }

    public void setListener(BookViewListener listener) {
        this.listener = listener;
    }

    /**
     * Muestra la página de la sección index que contiene la posición dada.
     */
    public void showSection(int index, int position) {
        // Paging past the last section or before the first does nothing.
        if (index < 0 || index >= textLoader.getSectionCount()) {
            return;
        }
        try {
            strategy.loadText(textLoader.getText(index), textLoader.getFileName(), index, position);
            // Updated only after a successful load, so on IOException the current section and page
            // stay.
            sectionIndex = index;
        } catch (IOException e) {
            Toast.makeText(getContext(), "No se pudo leer la sección", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Página siguiente; tras la última de la sección empieza la sección siguiente.
     */
    public void pageDown() {
        if (!strategy.pageDown()) {
            showSection(sectionIndex + 1, 0);
        }
    }

    /**
     * Página anterior; antes de la primera de la sección se muestra el final de la anterior.
     */
    public void pageUp() {
        if (!strategy.pageUp()) {
            // MAX_VALUE is at least every page offset, so the last page of the previous section is
            // shown.
            showSection(sectionIndex - 1, Integer.MAX_VALUE);
        }
    }

    public int getIndex() {
        return sectionIndex;
    }

    /**
     * Desplazamiento en la sección del inicio de la página mostrada.
     */
    public int getPosition() {
        return strategy.getTopLeftPosition();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Page breaks depend on the size, so a new size means new pages.
        strategy.resize();
    }

    /**
     * Durante ese tiempo no empieza ningún modo de acción (selección) tras un toque ya atendido.
     */
    public void blockFor(long time) {
        // uptimeMillis does not jump when the wall clock changes.
        blockUntil = SystemClock.uptimeMillis() + time;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        // null means no action mode starts.
        return SystemClock.uptimeMillis() < blockUntil ? null : super.startActionMode(callback, type);
    }

    public List<ClickableSpan> getLinkAt(float x, float y) {
        return getSpansAt(x, y, ClickableSpan.class);
    }

    public List<HighlightSpan> getHighlightsAt(float x, float y) {
        return getSpansAt(x, y, HighlightSpan.class);
    }

    private <T> List<T> getSpansAt(float x, float y, Class<T> type) {
        // The offset is within the page shown, not within the section.
        int offset = getOffsetForPosition(x, y);
        // -1 when there is no layout yet; only Spanned text has spans.
        if (offset < 0 || !(getText() instanceof Spanned)) {
            return Collections.emptyList();
        }
        // The range offset..offset+1 picks the spans on the character under the point.
        return Arrays.asList(((Spanned) getText()).getSpans(offset, offset + 1, type));
    }

    public void highlightClicked(HighLight highLight) {
        // setListener must have been called.
        listener.onHighLightClick(highLight);
    }

    /**
     * Palabra en ese punto de la página, con sus posiciones en la sección.
     */
    public Option<SelectedWord> getWordAt(float x, float y) {
        CharSequence text = getText();
        // A -1 offset is treated as 0.
        int start = Math.max(getOffsetForPosition(x, y), 0);
        int end = start;
        // A word is a run of letters or digits. E.g. in "hola mundo" a touch at offset 2 gives
        // 0..4. Between two spaces there is none.
        while (start > 0 && Character.isLetterOrDigit(text.charAt(start - 1))) {
            start--;
        }
        while (end < text.length() && Character.isLetterOrDigit(text.charAt(end))) {
            end++;
        }
        // Page offsets become section offsets: a page starting at 1200 turns 0..4 into 1200..1204.
        int base = getPosition();
        return start == end ? none() : some(new SelectedWord(base + start, base + end, text.subSequence(start, end)));
    }
}
