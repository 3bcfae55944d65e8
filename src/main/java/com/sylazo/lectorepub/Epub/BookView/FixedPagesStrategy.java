package com.sylazo.lectorepub.Epub.BookView;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.sylazo.lectorepub.Epub.HighlightManager;
import com.sylazo.lectorepub.Epub.dto.HighLight;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Divide el texto de una sección en las páginas que caben en la vista y muestra una de ellas.
 * Cada página empieza al inicio de una línea; se guarda el desplazamiento de inicio de cada una.
 */
public class FixedPagesStrategy {
    @Inject
    private HighlightManager highlightManager;
    @Inject
    private StaticLayoutFactory layoutFactory;

    private TextView view;
    private Spanned text = new SpannableString("");
    /**
     * Never empty and always starts with 0, so showPage can always read entry pageNum.
     */
    private List<Integer> pageOffsets = new ArrayList<>(Collections.singletonList(0));
    private int pageNum;
    private int position;
    /**
     * Where paging was last asked to land; resize re-paginates there.
     */
    private int requestedPosition;

    public void setBookView(TextView view) {
        this.view = view;
    }

    /**
     * Carga el texto de la sección index del libro, con sus subrayados, y muestra la página que
     * contiene la posición dada.
     */
    public void loadText(Spanned text, String fileName, int index, int position) {
        // A copy, so adding spans leaves the loader's text unchanged.
        SpannableString spannable = new SpannableString(text);
        for (HighLight highLight : highlightManager.getHighLights(fileName)) {
            // Only this section's subrayados. Their start and end are section offsets and must lie
            // within the text, or setSpan throws.
            if (highLight.getIndex() == index) {
                spannable.setSpan(new HighlightSpan(highLight), highLight.getStart(), highLight.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        this.text = spannable;
        setPosition(position);
    }

    /**
     * Vuelve a paginar (por ejemplo al cambiar el tamaño) y muestra la página de la posición dada.
     */
    public void setPosition(int position) {
        this.position = position;
        requestedPosition = position;
        int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int height = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        // Before layout the size is 0; the position is kept and paging happens on resize.
        if (width <= 0 || height <= 0) {
            // sin tamaño aún: se pagina en BookView.onSizeChanged
            return;
        }
        pageOffsets.clear();
        pageOffsets.add(0);
        StaticLayout layout = layoutFactory.create(text, view, width);
        int pageTop = 0;
        for (int line = 0; line < layout.getLineCount(); line++) {
            if (layout.getLineBottom(line) - pageTop > height && layout.getLineTop(line) > pageTop) {
                pageOffsets.add(layout.getLineStart(line));
                pageTop = layout.getLineTop(line);
            }
        }
        pageNum = 0;
        // Picks the last page whose start is at or before the position; MAX_VALUE reaches the last
        // page.
        while (pageNum + 1 < pageOffsets.size() && pageOffsets.get(pageNum + 1) <= position) {
            pageNum++;
        }
        showPage();
    }

    private void showPage() {
        // The position snaps back to the start of the page.
        position = pageOffsets.get(pageNum);
        int end = pageNum + 1 < pageOffsets.size() ? pageOffsets.get(pageNum + 1) : text.length();
        // The view holds only this page's slice, so its offsets count from the page start.
        view.setText(text.subSequence(pageOffsets.get(pageNum), end));
    }

    /**
     * @return false en la última página, donde no se mueve
     */
    public boolean pageDown() {
        if (pageNum + 1 >= pageOffsets.size()) {
            return false;
        }
        pageNum++;
        showPage();
        // Paging moves the requested position too, so a later resize keeps the new page.
        requestedPosition = position;
        return true;
    }

    /**
     * @return false en la primera página, donde no se mueve
     */
    public boolean pageUp() {
        if (pageNum == 0) {
            return false;
        }
        pageNum--;
        showPage();
        requestedPosition = position;
        return true;
    }

    /**
     * Al cambiar el tamaño vuelve a paginar en la última posición pedida (setPosition o paso de
     * página), no en el inicio de la página que dio el otro tamaño.
     */
    public void resize() {
        setPosition(requestedPosition);
    }

    /**
     * Desplazamiento en la sección del primer carácter de la página mostrada.
     */
    public int getTopLeftPosition() {
        return position;
    }
}
