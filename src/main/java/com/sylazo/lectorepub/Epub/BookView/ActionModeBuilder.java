/*
 * Starts an action mode on a view. One action fills the mode's menu and another handles the items
 * the user taps. Both actions must be set before build, because the callback calls them without
 * checking for null.
 */
package com.sylazo.lectorepub.Epub.BookView;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * Inicia un modo de acción sobre una vista: una acción llena su menú y otra atiende sus elementos.
 */
public class ActionModeBuilder {

    public interface ActionModeAction<T> {
        boolean perform(ActionMode actionMode, T t);
    }

    private ActionModeAction<Menu> onCreateAction;
    private ActionModeAction<MenuItem> onActionItemClickedAction;

    public ActionModeBuilder setOnCreateAction(ActionModeAction<Menu> onCreateAction) {
        this.onCreateAction = onCreateAction;
        return this;
    }

    public ActionModeBuilder setOnActionItemClickedAction(ActionModeAction<MenuItem> onActionItemClickedAction) {
        this.onActionItemClickedAction = onActionItemClickedAction;
        return this;
    }

    public ActionMode build(View view) {
        // startActionMode may return null. BookView does so while blockFor is in effect, so
        // callers must handle a null mode.
        return view.startActionMode(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // The value returned here decides whether the mode starts at all; false cancels
                // it.
                return onCreateAction.perform(mode, menu);
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false tells the system that the menu was not changed.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return onActionItemClickedAction.perform(mode, item);
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }
}
