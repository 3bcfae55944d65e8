/*
 * Robolectric tests of the epub reader. Before each test, a two-section epub is built in a
 * temporary folder and ReadingEpub is opened on its file URI. Each test drives the BookView with
 * synthetic touches and key events and reads the visible page as its text. The tests check storing
 * the book in the library, page and section turns, the page-curl animation, keeping the position
 * and night mode across recreation, the favorite and share actions, link taps, and changing
 * brightness by sliding.
 */
package com.sylazo.lectorepub.Activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toolbar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.sylazo.lectorepub.BasesDatos.LibraryBook;
import com.sylazo.lectorepub.BasesDatos.LibraryService;
import com.sylazo.lectorepub.Configuration;
import com.sylazo.lectorepub.R;
import com.sylazo.lectorepub.TestBooks;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import roboguice.RoboGuice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReadingEpubTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private File book;
    /**
     * The controller is kept so a test can run the lifecycle down to destroy; open replaces
     * controller, reader and bookView together.
     */
    private ActivityController<ReadingEpub> controller;
    private ReadingEpub reader;
    private TextView bookView;

    /** Dos secciones de varias páginas; la primera empieza con un enlace a la segunda y otro a la web. */
    @Before
    public void abrir() throws Exception {
        book = TestBooks.epub(dir.getRoot(), "Libro", "Ana Autora",
                "<p><a href=\"./s1.xhtml\">siguiente</a> <a href=\"http://example.com/\">web</a></p>"
                        + TestBooks.paragraphs("Uno", 40), TestBooks.paragraphs("Dos", 40));
        open(new Intent().setData(Uri.fromFile(book)));
    }

    private void open(Intent intent) {
        controller = Robolectric.buildActivity(ReadingEpub.class, intent).setup();
        reader = controller.get();
        bookView = (TextView) reader.findViewById(R.id.bookView);
    }

    private String page() {
        return bookView.getText().toString();
    }

    /** Toque (x1 = x2, y1 = y2) o deslizamiento rápido sobre el BookView. */
    private void touch(float x1, float y1, float x2, float y2) {
        // Down, a move to the midpoint and up are sent 10 ms apart, all within 20 ms, so the
        // gesture counts as a fast swipe or a tap.
        long t = SystemClock.uptimeMillis();
        bookView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        bookView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        bookView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, y2, 0));
        // Advancing the main looper one second lets posted work, such as the page-curl animation,
        // finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void key(int code) {
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    private void tapText(String word) {
        Layout layout = bookView.getLayout();
        // One character past the start of the word keeps the hit inside the word rather than on
        // its boundary.
        int line = layout.getLineForOffset(page().indexOf(word) + 1);
        float x = bookView.getTotalPaddingLeft() + layout.getPrimaryHorizontal(page().indexOf(word) + 1);
        // Layout coordinates exclude padding, so the total padding is added; 2 px above the
        // baseline stays within the line's glyphs.
        float y = bookView.getTotalPaddingTop() + layout.getLineBaseline(line) - 2;
        touch(x, y, x, y);
    }

    @Test
    public void opensAndStoresBook() throws Exception {
        assertTrue(page().startsWith("siguiente web\n\nUno 0 "));
        LibraryBook stored = RoboGuice.getInjector(reader).getInstance(LibraryService.class).findAllByTitle(null).getItemAt(0);
        assertEquals("Libro/Ana Autora/" + book.getPath(), stored.getTitle() + "/" + stored.getAuthor() + "/" + stored.getFileName());
        // Storing the book also saves a non-empty cover and a last-read time.
        assertTrue(stored.getCoverImage().length > 0 && stored.getLastRead() > 0);
        open(new Intent().setData(Uri.fromFile(dir.newFile("nada.txt"))));
        // A plain text file fails to open and shows a toast instead of a page.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No se pudo abrir el libro"));
    }

    @Test
    public void turnsPagesAndSections() {
        String first = page();
        int w = bookView.getWidth(), h = bookView.getHeight();
        // A tap near the right edge moves one page forward, and a tap near the top moves back.
        touch(w - 5, h / 2, w - 5, h / 2);
        String second = page();
        assertNotEquals(first, second);
        touch(w / 2, 5, w / 2, 5);
        assertEquals(first, page());
        touch(w / 2, h - 5, w / 2, h - 5);
        touch(w - 40, h / 2, 40, h / 2);
        touch(40, h / 2, w - 40, h / 2);
        touch(w / 2, h - 40, w / 2, 40);
        touch(w / 2, 40, w / 2, h - 40);
        // Taken together, the bottom tap and the four swipes end one page forward of the first
        // page.
        assertEquals(second, page());
        int pages = 1;
        while (!page().startsWith("Dos 0 ")) {
            key(KeyEvent.KEYCODE_VOLUME_DOWN);
            pages++;
        }
        // Counts the pages until section two begins, so the first section must span more than
        // three pages.
        assertTrue(pages > 3);
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        // Left from the first page of section two lands on the last page of section one, which
        // ends with paragraph 39.
        assertTrue(page().endsWith("Uno 39 lorem ipsum dolor sit amet consectetur adipiscing elit sed do eiusmod."));
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(page().startsWith("Dos 0 "));
        key(KeyEvent.KEYCODE_VOLUME_DOWN);
        String shown = page();
        touch(w / 2, h / 2, w / 2, h / 2);
        assertTrue(reader.getSupportActionBar().isShowing());
        touch(w / 2, h / 2, w / 2, h / 2);
        // A centre tap toggles the action bar twice without turning the page.
        assertFalse(reader.getSupportActionBar().isShowing());
        assertEquals(shown, page());
    }

    @Test
    public void curlsPage() {
        ViewSwitcher switcher = (ViewSwitcher) reader.findViewById(R.id.viewSwitcher);
        key(KeyEvent.KEYCODE_VOLUME_DOWN);
        // Turning a page first shows dummyView holding an image, which is still shown after 150
        // ms; after a further second the BookView is back.
        assertEquals(R.id.dummyView, switcher.getCurrentView().getId());
        assertNotNull(((ImageView) switcher.getCurrentView()).getDrawable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(R.id.dummyView, switcher.getCurrentView().getId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(bookView, switcher.getCurrentView());
    }

    @Test
    public void keepsPositionAndNightMode() {
        key(KeyEvent.KEYCODE_VOLUME_DOWN);
        key(KeyEvent.KEYCODE_VOLUME_DOWN);
        String shown = page();
        // A full teardown and reopening with the same intent must restore the same page.
        controller.pause().stop().destroy();
        open(reader.getIntent());
        assertEquals(shown, page());
        key(KeyEvent.KEYCODE_VOLUME_DOWN);
        shown = page();
        shadowOf(reader).clickMenuItem(R.id.modo_night);
        // Switching to night mode finishes this activity and starts a new one, so the next started
        // intent is opened in its place.
        assertTrue(reader.isFinishing());
        open(shadowOf(reader).getNextStartedActivity());
        assertEquals(shown, page());
        Configuration config = new Configuration(reader);
        assertEquals(Configuration.ColourProfile.NIGHT, config.getColourProfile());
        assertEquals(config.getTextColor(), bookView.getCurrentTextColor());
        // Both text and background colours must come from the stored configuration.
        assertEquals(config.getBackgroundColor(), ((ColorDrawable) bookView.getBackground()).getColor());
        assertEquals(R.style.AppThemeNight, reader.getThemeResId());
    }

    @Test
    public void favoriteAndShare() {
        shadowOf(reader).clickMenuItem(R.id.favorite);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.favoritos);
        // A second library screen sees the favorite through the stored data.
        assertEquals(1, ((ListView) main.findViewById(android.R.id.list)).getCount());
        shadowOf(reader).clickMenuItem(R.id.favorite);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).clickMenuItem(R.id.favoritos);
        assertEquals(0, ((ListView) main.findViewById(android.R.id.list)).getCount());
        Toolbar toolbar = (Toolbar) reader.findViewById(R.id.toolbar);
        toolbar.getMenu().findItem(R.id.action_share).getActionProvider().onPerformDefaultAction();
        // The share action starts a chooser, so the real share intent is read from its
        // EXTRA_INTENT.
        Intent share = shadowOf(reader).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/epub+zip", share.getType());
        assertEquals(Uri.fromFile(book), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void followsLinks() {
        tapText("web");
        Intent browser = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " http://example.com/", browser.getAction() + " " + browser.getData());
        tapText("siguiente");
        // The relative link ./s1.xhtml jumps straight to the second section.
        assertTrue(page().startsWith("Dos 0 "));
    }

    @Test
    public void slideChangesBrightnessAndBackLeaves() {
        long t = SystemClock.uptimeMillis();
        // One step is 50 dp converted to pixels.
        float step = 50 * reader.getResources().getDisplayMetrics().density;
        bookView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 300, 0));
        // A slide along the left edge, moving up two whole steps plus 5 px, must set the window
        // brightness to 0.7.
        bookView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 5, 300 - 2 * step - 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.7f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
        reader.onBackPressed();
        // Back leaves the reader right away.
        assertTrue(reader.isFinishing());
    }
}
