package com.sylazo.lectorepub.Epub.BookView;

import com.sylazo.lectorepub.ui.UiUtils;

/**
 * Elemento de una lista de navegación (marcadores, subrayados...): título, subtítulo y las acciones
 * al pulsarlo y al mantenerlo pulsado.
 */
public class NavigationCallback {
    private String title;
    private String subtitle;
    private UiUtils.Action onClick;
    private UiUtils.Action onLongClick;

    /**
     * Both actions are run with no null check, so every entry needs an onClick and an onLongClick.
     */
    public NavigationCallback(String title, String subtitle, UiUtils.Action onClick, UiUtils.Action onLongClick) {
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Runs the stored action on each call; the list dialog calls it for a tap and onLongClick for
     * a long press.
     */
    public void onClick() {
        onClick.perform();
    }

    public void onLongClick() {
        onLongClick.perform();
    }
}
