/*
 * Tests highlights in ReadingEpub. Setup selects the first three characters of the first page,
 * starts the view's own selection action mode and clicks "Subrayar", which leaves one
 * HighlightSpan. Helpers click views by their visible text and tap the top-left corner of the text
 * to open the highlight's action mode. They also press a dialog button and then run the main
 * looper, and open the highlights list from the menu. The tests cover keeping the highlight after
 * reopening, adding, showing and clearing a note, changing colour, deleting after one cancelled
 * try, and using the list after a page turn.
 */
package com.sylazo.lectorepub.Fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Selection;
import android.text.Spannable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sylazo.lectorepub.Activitys.ReadingEpub;
import com.sylazo.lectorepub.Epub.BookView.HighlightSpan;
import com.sylazo.lectorepub.Epub.BookView.NavigationCallback;
import com.sylazo.lectorepub.Epub.HighlightManager;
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

import java.util.ArrayList;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HighlightsTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    /**
     * Kept so that open() can build a new activity on the same book file, which is how makeAndKeep
     * checks that the highlight persists.
     */
    private Intent intent;
    private ReadingEpub reader;
    private TextView bookView;

    /** Subraya "Uno" (inicio de la primera página) desde el modo de acción de la selección. */
    @Before
    public void subrayar() throws Exception {
        intent = new Intent().setData(Uri.fromFile(TestBooks.epub(dir.getRoot(), "Libro", "Ana", TestBooks.paragraphs("Uno", 40))));
        open();
        // The first paragraph starts "Uno 0 lorem...", so the range 0 to 3 covers exactly "Uno".
        Selection.setSelection((Spannable) bookView.getText(), 0, 3);
        // Uses the view's custom selection callback, so its menu items exist as views that click()
        // can find.
        bookView.startActionMode(bookView.getCustomSelectionActionModeCallback());
        click("Subrayar");
    }

    private void open() {
        reader = Robolectric.buildActivity(ReadingEpub.class, intent).setup().get();
        bookView = reader.findViewById(R.id.bookView);
    }

    private HighlightSpan[] spans() {
        return ((Spannable) bookView.getText()).getSpans(0, bookView.length(), HighlightSpan.class);
    }

    private void click(String text) {
        ArrayList<View> views = new ArrayList<>();
        reader.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first view whose text contains the given string, ignoring case. It throws if
        // there is none.
        views.get(0).performClick();
    }

    /** Toca el subrayado y elige un elemento de su modo de acción; da el diálogo que abre. */
    private AlertDialog tap(String item) {
        // Two pixels inside the padding lands on the first characters of the text, where "Uno" is
        // highlighted.
        float x = bookView.getPaddingLeft() + 2, y = bookView.getPaddingTop() + 2;
        // A down event and an up event 10 ms later at the same point make a tap.
        bookView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        bookView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        click(item);
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs the work the button posted, so the next assertion sees its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ListView list() {
        shadowOf(reader).clickMenuItem(R.id.list_highlights);
        return ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
    }

    @Test
    public void makeAndKeep() {
        // The span keeps the highlighted text itself.
        assertEquals("Uno", spans()[0].getHighLight().getText());
        // The span ends at 3, the end of the selection made in setup.
        assertEquals(3, ((Spannable) bookView.getText()).getSpanEnd(spans()[0]));
        // Builds a fresh activity. Exactly one span shows that the highlight was saved and applied
        // again without being duplicated.
        open();
        assertEquals(1, spans().length);
    }

    @Test
    public void note() {
        AlertDialog dialog = tap("Nota");
        ((EditText) shadowOf(dialog).getView()).setText("mi nota");
        press(dialog, BUTTON_POSITIVE);
        // The saved note appears as the subtitle of its entry in the highlights list.
        assertEquals("mi nota", ((NavigationCallback) list().getAdapter().getItem(0)).getSubtitle());
        dialog = tap("Nota");
        // Opening the note dialog again shows the stored text for editing.
        assertEquals("mi nota", ((EditText) shadowOf(dialog).getView()).getText().toString());
        press(dialog, BUTTON_NEGATIVE);
        // On a third tap the neutral button empties the note while keeping the highlight.
        press(tap("Nota"), BUTTON_NEUTRAL);
        assertTrue(spans()[0].getHighLight().getNote().isEmpty());
    }

    @Test
    public void colourAndDelete() {
        // Item 1 of the colour dialog sets the span's background to HighlightManager.COLORES[1].
        shadowOf(tap("Color")).clickOnItem(1);
        assertEquals(HighlightManager.COLORES[1], spans()[0].getBackgroundColor());
        // The negative button of the delete dialog keeps the span. The positive button removes
        // both the span and its list entry.
        press(tap("Borrar"), BUTTON_NEGATIVE);
        assertEquals(1, spans().length);
        press(tap("Borrar"), BUTTON_POSITIVE);
        assertEquals(0, spans().length);
        assertEquals(0, list().getAdapter().getCount());
    }

    @Test
    public void listShowsPageAndActions() {
        // Moves to the second page so the highlight is off screen. Clicking its list entry must
        // bring back a page that shows the span.
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        ListView list = list();
        shadowOf(list).performItemClick(0);
        assertEquals(1, spans().length);
        list = list();
        // A long tap on an entry offers the same "Color" action as tapping the highlight, and it
        // leaves a dialog showing.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        click("Color");
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
    }
}
