/*
 * Tests bookmarks in ReadingEpub under Robolectric. Setup opens a generated 40-paragraph book,
 * turns one page forward with the volume-down key and adds a bookmark from the menu. Each test
 * then works through the bookmarks dialog, which list() reopens from the menu. One test checks the
 * bookmark's name against the page text and that tapping the entry returns to that page. The other
 * deletes the entry with a long tap and a "Borrar" view, then finds the list empty.
 */
package com.sylazo.lectorepub.Fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sylazo.lectorepub.Activitys.ReadingEpub;
import com.sylazo.lectorepub.Epub.BookView.NavigationCallback;
import com.sylazo.lectorepub.R;
import com.sylazo.lectorepub.TestBooks;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    /**
     * Rebuilt for each test by the setup method, so no bookmark carries over between tests.
     */
    private ReadingEpub reader;
    private TextView bookView;

    /** Marcador en la segunda página del libro. */
    @Before
    public void marcar() throws Exception {
        reader = Robolectric.buildActivity(ReadingEpub.class, new Intent().setData(Uri.fromFile(
                TestBooks.epub(dir.getRoot(), "Libro", "Ana", TestBooks.paragraphs("Uno", 40))))).setup().get();
        bookView = reader.findViewById(R.id.bookView);
        // A key-down event alone is enough to turn the page. After this turn, addAndGoTo can go
        // back with volume up and see a different page.
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        shadowOf(reader).clickMenuItem(R.id.add_bookmark);
    }

    /**
     * Opens a new dialog on every call, so a second call shows a list that already reflects a
     * deletion.
     */
    private ListView list() {
        shadowOf(reader).clickMenuItem(R.id.list_marcadores);
        return ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
    }

    @Test
    public void addAndGoTo() {
        String page = bookView.getText().toString();
        // The toast text after its prefix is the bookmark name. The assertion requires that name
        // to be the first five space-separated words of the current page.
        String name = ShadowToast.getTextOfLatestToast().replace("Marcador añadido: ", "");
        assertTrue(page.startsWith(name) && name.split(" ").length == 5);
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertNotEquals(page, bookView.getText().toString());
        ListView list = list();
        // Adapter items are NavigationCallback entries, and the title of entry 0 is the bookmark
        // name.
        assertEquals(name, ((NavigationCallback) list.getAdapter().getItem(0)).getTitle());
        shadowOf(list).performItemClick(0);
        assertEquals(page, bookView.getText().toString());
    }

    @Test
    public void longTapDeletes() {
        ListView list = list();
        // Calls the listener directly with a null view and position 0. What it opens is found
        // below by searching the window for the text "Borrar".
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ArrayList<View> borrar = new ArrayList<>();
        // findViewsWithText matches views whose text contains the given string, ignoring case.
        // get(0) throws if nothing matched.
        reader.getWindow().getDecorView().findViewsWithText(borrar, "Borrar", View.FIND_VIEWS_WITH_TEXT);
        borrar.get(0).performClick();
        assertEquals(0, list().getAdapter().getCount());
    }
}
