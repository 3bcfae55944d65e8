/*
 * Tests reading aloud in ReadingEpub. speak() opens a one-section book, starts TTS from the menu
 * and calls the shadow engine's init listener with a chosen status. Before that, it makes
 * synthesized files succeed and records every MediaPlayer created. waitFor() polls a condition
 * while a background thread writes the parts, advancing the main looper's clock on each round. The
 * tests cover reading two parts to the end, pause, resume and stop, the back key while reading,
 * and a failed init.
 */
package com.sylazo.lectorepub.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;

import com.sylazo.lectorepub.Activitys.ReadingEpub;
import com.sylazo.lectorepub.Epub.BookView.BookView;
import com.sylazo.lectorepub.R;
import com.sylazo.lectorepub.TestBooks;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextToSpeechTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    /**
     * A thread-safe list, because players are recorded from the create listener while the test
     * thread reads them.
     */
    private final List<MediaPlayer> players = new CopyOnWriteArrayList<>();
    private ReadingEpub reader;
    private ShadowTextToSpeech tts;

    /** Abre el libro y pulsa tts; el motor de voz (el shadow) se inicia con status y escribe cada parte. */
    private void speak(int status, String html) throws Exception {
        // Registered before the activity is built so that every player it creates gets recorded.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        reader = Robolectric.buildActivity(ReadingEpub.class, new Intent().setData(Uri.fromFile(
                TestBooks.epub(dir.getRoot(), "Libro", "Ana", html)))).setup().get();
        shadowOf(reader).clickMenuItem(R.id.tts);
        tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Makes each synthesizeToFile call report success before init starts the reading.
        tts.simulateSynthesizeToFileResult(TextToSpeech.SUCCESS);
        // Init is triggered by hand with the given status, so a test chooses between success and
        // failure.
        tts.getOnInitListener().onInit(status);
    }

    /** El hilo de fondo escribe las partes; el hilo principal avanza ms por vuelta. */
    private void waitFor(long ms, BooleanSupplier done) throws Exception {
        // At most 200 rounds with a 10 ms real sleep each, about two seconds of wall time. The
        // assertion below fails if the condition never holds.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
        }
        assertTrue(done.getAsBoolean());
    }

    private int media() {
        // The media controls' visibility shows whether a reading is in progress: VISIBLE while
        // reading, GONE once it ends, stops or fails.
        return reader.findViewById(R.id.mediaLayout).getVisibility();
    }

    /** Una frase larga (varias páginas) y otra corta: al empezar la segunda se pasa página. */
    @Test
    public void readsTwoPartsToTheEnd() throws Exception {
        // Two paragraphs, 300 words then "Fin.", which the asserts below expect to become two
        // parts.
        speak(TextToSpeech.SUCCESS, "<p>" + String.join(" ", Collections.nCopies(300, "palabra")) + ".</p><p>Fin.</p>");
        // Taken right after init: a dialog that is showing while the reading starts and is gone
        // once it ends.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertEquals(View.VISIBLE, media());
        // Each round moves the main clock forward by 500 ms, letting playback reach its end.
        waitFor(500, () -> media() == View.GONE);
        assertFalse(wait.isShowing());
        // One MediaPlayer per part, so two parts make two players.
        assertEquals(2, players.size());
        assertEquals("Fin.", tts.getLastSynthesizeToFileText());
        // By the end of the reading the shown page is the last one, ending with "Fin.".
        assertTrue(((BookView) reader.findViewById(R.id.bookView)).getText().toString().endsWith("Fin."));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void pausesAndStops() throws Exception {
        speak(TextToSpeech.SUCCESS, "<p>Uno. Dos.</p>");
        // idleFor(0) runs tasks that are already due without moving the clock.
        waitFor(0, () -> !players.isEmpty() && players.get(0).isPlaying());
        Button playPause = reader.findViewById(R.id.playPauseButton);
        playPause.performClick();
        assertFalse(players.get(0).isPlaying());
        // While paused, the button reads "Seguir".
        assertEquals("Seguir", playPause.getText().toString());
        playPause.performClick();
        assertTrue(players.get(0).isPlaying());
        reader.findViewById(R.id.stopButton).performClick();
        assertEquals(View.GONE, media());
        // Stopping hides the controls and shuts the engine down.
        assertTrue(tts.isShutdown());

        // atrás mientras se lee solo termina la lectura
        shadowOf(reader).clickMenuItem(R.id.tts);
        reader.onBackPressed();
        assertEquals(View.GONE, media());
        assertFalse(reader.isFinishing());
    }

    @Test
    public void failedInit() throws Exception {
        speak(TextToSpeech.ERROR, "<p>Uno.</p>");
        // Runs the posted failure handling that shows the toast.
        shadowOf(getMainLooper()).idle();
        assertEquals("No se pudo iniciar la lectura en voz alta", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, media());
        assertTrue(tts.isShutdown());
    }
}
