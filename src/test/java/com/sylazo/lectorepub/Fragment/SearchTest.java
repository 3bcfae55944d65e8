/*
 * Tests full-text search in ReadingEpub over a three-section book in which only the first and
 * third sections end with a paragraph containing "ballena", in different cases. Each test replaces
 * the AsyncTask executor. In search() the task runs at once; in cancel() it is held until the
 * progress dialog has been cancelled. Idling the main looper then delivers the result dialog or
 * toast.
 */
package com.sylazo.lectorepub.Fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.sylazo.lectorepub.Activitys.ReadingEpub;
import com.sylazo.lectorepub.R;
import com.sylazo.lectorepub.TestBooks;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private ReadingEpub abrir() throws Exception {
        // Forty paragraphs before each hit push it past the first page of its section. The middle
        // section has three short paragraphs and no hit.
        File book = TestBooks.epub(dir.getRoot(), "Libro", "Ana", TestBooks.paragraphs("Uno", 40) + "<p>la ballena blanca</p>",
                TestBooks.paragraphs("Dos", 3), TestBooks.paragraphs("Tres", 40) + "<p>otra BALLENA azul</p>");
        return Robolectric.buildActivity(ReadingEpub.class, new Intent().setData(Uri.fromFile(book))).setup().get();
    }

    /** Hits in sections 0 and 2 (any case); a tap on the second shows its page. Then a query with no hit. */
    @Test
    public void search() throws Exception {
        ReadingEpub reader = abrir();
        // Runnable::run runs the task's background work at once on the test thread, so only the
        // main-looper callbacks remain to be run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        reader.onQueryTextSubmit("Ballena");
        // Runs the posted result handling that builds the results dialog.
        ShadowLooper.idleMainLooper();
        AlertDialog results = ShadowAlertDialog.getLatestAlertDialog();
        // Two hits, "ballena" in section 0 and "BALLENA" in section 2, so matching ignores case.
        assertEquals(2, results.getListView().getCount());
        shadowOf(results).clickOnItem(1);
        String page = ((TextView) reader.findViewById(R.id.bookView)).getText().toString();
        assertTrue(page.contains("otra BALLENA azul"));
        // "Tres 0 " opens section 2. Its absence shows that the tap went to the page holding the
        // hit, not to the start of the section.
        assertFalse(page.contains("Tres 0 "));

        reader.onQueryTextSubmit("delfín");
        ShadowLooper.idleMainLooper();
        assertEquals("No se encontró nada", ShadowToast.getTextOfLatestToast());
    }

    /** Cancelling the progress dialog stops the task before it runs, with a message. */
    @Test
    public void cancel() throws Exception {
        ReadingEpub reader = abrir();
        Runnable[] pendiente = new Runnable[1];
        // Stores the task's runnable instead of running it, so the dialog can be cancelled before
        // any search work happens.
        ShadowPausedAsyncTask.overrideExecutor(r -> pendiente[0] = r);
        reader.onQueryTextSubmit("Ballena");
        ShadowDialog.getLatestDialog().cancel();
        // Runs the task after the cancellation. The toast checked below shows that it noticed the
        // cancel.
        pendiente[0].run();
        ShadowLooper.idleMainLooper();
        assertEquals("Búsqueda cancelada", ShadowToast.getTextOfLatestToast());
    }
}
