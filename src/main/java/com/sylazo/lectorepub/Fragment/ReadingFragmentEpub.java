/*
 * Drives the reading screen. onActivityCreated loads the book into the activity-wide TextLoader,
 * shows the saved section and position in BookView, and records the book in the library. Keys,
 * edge taps and swipes all end in doPageCurl, which pages the BookView and animates over dummyView
 * through the ViewSwitcher. Highlights and bookmarks are stored through HighlightManager and
 * BookmarkDatabaseHelper, and after each change the current section is shown again. Read-aloud
 * writes sentences to cache files on a worker thread, keeps them in ttsItemPrep until written,
 * then plays them in order from ttsPlaybackItemQueue; a non-null textToSpeech marks an active
 * reading.
 */
package com.sylazo.lectorepub.Fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.annimon.stream.Optional;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.sylazo.lectorepub.Activitys.ReadingEpub;
import com.sylazo.lectorepub.Adapter.AdapterNavigation;
import com.sylazo.lectorepub.Animaciones.PageCurlAnimator;
import com.sylazo.lectorepub.BasesDatos.LibraryService;
import com.sylazo.lectorepub.Bookmark.Bookmark;
import com.sylazo.lectorepub.Bookmark.BookmarkDatabaseHelper;
import com.sylazo.lectorepub.Configuration;
import com.sylazo.lectorepub.Epub.AnimatedImageView;
import com.sylazo.lectorepub.Epub.BookView.ActionModeBuilder;
import com.sylazo.lectorepub.Epub.BookView.BookView;
import com.sylazo.lectorepub.Epub.BookView.BookViewListener;
import com.sylazo.lectorepub.Epub.BookView.NavigationCallback;
import com.sylazo.lectorepub.Epub.BookView.TextLoader;
import com.sylazo.lectorepub.Epub.HighlightManager;
import com.sylazo.lectorepub.Epub.NavGestureDetector;
import com.sylazo.lectorepub.Epub.SearchTextTask;
import com.sylazo.lectorepub.Epub.dto.HighLight;
import com.sylazo.lectorepub.Epub.dto.SearchResult;
import com.sylazo.lectorepub.Epub.tts.SpeechCompletedCallback;
import com.sylazo.lectorepub.Epub.tts.TTSPlaybackItem;
import com.sylazo.lectorepub.Epub.tts.TTSPlaybackQueue;
import com.sylazo.lectorepub.R;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jedi.functional.Command;
import jedi.option.Option;
import nl.siegmann.epublib.domain.Author;
import nl.siegmann.epublib.domain.Book;
import roboguice.RoboGuice;
import roboguice.fragment.RoboFragment;
import roboguice.inject.InjectView;

import static jedi.option.Options.some;

/**
 * Fragmento donde se lee el EPUB: muestra las páginas en el BookView y atiende los gestos.
 */
public class ReadingFragmentEpub extends RoboFragment implements BookViewListener {
    @Inject
    private Provider<ActionModeBuilder> actionModeBuilderProvider;
    @Inject
    private TextLoader textLoader;
    @Inject
    private TTSPlaybackQueue ttsPlaybackItemQueue;
    @Inject
    private HighlightManager highlightManager;
    @Inject
    private Context context;
    @Inject
    private BookmarkDatabaseHelper bookmarkDatabaseHelper;
    @Inject
    private Configuration config;

    @InjectView(R.id.bookView)
    private BookView bookView;
    @InjectView(R.id.dummyView)
    private AnimatedImageView dummyView;
    @InjectView(R.id.viewSwitcher)
    private ViewSwitcher viewSwitcher;
    @InjectView(R.id.mediaLayout)
    private LinearLayout mediaLayout;
    @InjectView(R.id.playPauseButton)
    private Button playPauseButton;

    /**
     * Path from the intent's data URI; it is the key for the saved position, the highlights and
     * the bookmarks.
     */
    private String fileName;
    private GestureDetector gestureDetector;
    /** Motor de voz de la lectura en curso; null si no se lee en voz alta. */
    private volatile TextToSpeech textToSpeech;
    private ProgressDialog waitDialog;
    /** Partes enviadas al motor de voz que aún no están escritas, por utteranceId (su archivo). */
    private final Map<String, TTSPlaybackItem> ttsItemPrep = new ConcurrentHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reading_epub, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // NavGestureDetector gets this fragment as its listener, which is how the tap, swipe and
        // edge-slide methods below are reached.
        gestureDetector = new GestureDetector(getActivity(), new NavGestureDetector(bookView, this, getResources().getDisplayMetrics()));
        bookView.setOnTouchListener(ReadingFragmentEpub$$Lambda$2.lambdaFactory$(this, gestureDetector));
        bookView.setListener(this);
        // The selection callback is installed before any text is shown, so the highlight item is
        // present from the first selection.
        setupHighlightAction();
        fileName = getActivity().getIntent().getData().getPath();
        try {
            // Loads the book into the TextLoader shared with the BookView, so this must run before
            // showSection.
            Book book = textLoader.initBook(fileName);
            bookView.showSection(config.getLastIndex(fileName), config.getLastPosition(fileName));
            // Only the first author is used; a book with no authors is stored with an empty
            // author.
            String author = book.getMetadata().getAuthors().isEmpty() ? "" : authorName(book.getMetadata().getAuthors().get(0));
            byte[] cover = book.getCoverImage() == null ? null : book.getCoverImage().getData();
            RoboGuice.getInjector(getActivity()).getInstance(LibraryService.class).storeBook(fileName, author, book.getTitle(), cover);
        } catch (IOException e) {
            // A file that is not an EPUB ends here; fileName stays set, but no book is loaded.
            Toast.makeText(getActivity(), "No se pudo abrir el libro " + fileName, Toast.LENGTH_LONG).show();
        }
    }

    private static String authorName(Author author) {
        // trim drops the joining space when one part is empty; a first name "" and a last name
        // "Cervantes" give "Cervantes".
        return (author.getFirstname() + " " + author.getLastname()).trim();
    }

    boolean onBookViewTouch(GestureDetector gestureDetector, View view, MotionEvent event) {
        // Returns whether the gesture detector consumed the event.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on every pause lets the next opening resume at this section and position.
        savePosition();
    }

    private void savePosition() {
        // Stores the section index and the character position within that section under the file
        // path.
        config.setLastPosition(fileName, bookView.getIndex(), bookView.getPosition());
    }

    /**
     * Reinicia la actividad con el mismo intent (p. ej. tras cambiar el tema) en la misma página.
     */
    public void restartActivity() {
        // Saved before finishing so that the relaunched instance reads this page in
        // onActivityCreated.
        savePosition();
        Intent intent = getActivity().getIntent();
        getActivity().finish();
        startActivity(intent);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Las teclas de volumen y las flechas pasan página.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Only ACTION_DOWN turns the page, and a held key keeps sending ACTION_DOWN
                // repeats, each turning one more page; ACTION_UP is still consumed, so volume keys
                // never change the volume.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    doPageCurl(true);
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_UP:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    doPageCurl(false);
                }
                return true;
            default:
                // Any other key returns false and keeps its normal handling.
                return false;
        }
    }

    public boolean onBackPressed() {
        // mientras se lee en voz alta, atrás solo termina la lectura
        if (textToSpeech != null) {
            stopTextToSpeech();
            return false;
        }
        return true;
    }

    /**
     * Pasa página animando: la foto de la página actual va a dummyView, que se muestra mientras
     * el PageCurlAnimator descubre la página nueva; después vuelve el BookView.
     */
    private void doPageCurl(boolean pageDown) {
        // A snapshot is taken only while the BookView is on screen; during a running curl,
        // dummyView is showing, so the page changes without a second animation.
        Optional<Bitmap> before = viewSwitcher.getCurrentView() == bookView ? getBookViewSnapshot() : Optional.empty();
        if (pageDown) {
            bookView.pageDown();
        } else {
            bookView.pageUp();
        }
        // With no snapshot, because the curl is running or the view has no size yet, the page
        // changes without animation.
        if (!before.isPresent()) {
            return;
        }
        before.ifPresent(ReadingFragmentEpub$$Lambda$11.lambdaFactory$(dummyView));
        // This second snapshot, taken after paging, shows the new page that the animator uncovers.
        PageCurlAnimator animator = new PageCurlAnimator(getBookViewSnapshot().get(), pageDown);
        // Switches to dummyView, so the BookView is hidden while the curl plays.
        viewSwitcher.showNext();
        // post starts the animation on a later pass of the main thread, after the switch to
        // dummyView.
        dummyView.post(ReadingFragmentEpub$$Lambda$12.lambdaFactory$(this, animator));
    }

    private Optional<Bitmap> getBookViewSnapshot() {
        // Before layout the view is 0×0, and Bitmap.createBitmap rejects a zero width or height.
        if (bookView.getWidth() == 0 || bookView.getHeight() == 0) {
            return Optional.empty();
        }
        // A full-size ARGB_8888 bitmap uses 4 bytes per pixel; on a 1080×1920 view that is about
        // 8.3 MB, and a page turn takes two of them.
        Bitmap bitmap = Bitmap.createBitmap(bookView.getWidth(), bookView.getHeight(), Bitmap.Config.ARGB_8888);
        bookView.draw(new Canvas(bitmap));
        return Optional.of(bitmap);
    }

    void startPageCurl(PageCurlAnimator animator) {
        dummyView.setAnimator(animator);
        dummyView.startAnimation(ReadingFragmentEpub$$Lambda$13.lambdaFactory$(this, animator));
    }

    void endPageCurl(PageCurlAnimator animator) {
        animator.stop();
        dummyView.setAnimator(null);
        // Returns to the BookView, so the next doPageCurl can take a snapshot again.
        viewSwitcher.showPrevious();
    }

    /**
     * Taps on the left or top edge go back a page and taps on the right or bottom edge go forward;
     * each tap is consumed.
     */
    @Override
    public boolean onTapLeftEdge() {
        doPageCurl(false);
        return true;
    }

    @Override
    public boolean onTapRightEdge() {
        doPageCurl(true);
        return true;
    }

    @Override
    public boolean onTapTopEdge() {
        doPageCurl(false);
        return true;
    }

    @Override
    public boolean onTapBottomEdge() {
        doPageCurl(true);
        return true;
    }

    @Override
    public void onScreenTap() {
        ReadingEpub activity = (ReadingEpub) getActivity();
        // Toggles the toolbar according to whether the support action bar is showing now.
        if (activity.getSupportActionBar().isShowing()) {
            activity.hideToolbar();
        } else {
            activity.showToolbar();
        }
    }

    /**
     * Deslizar por el borde izquierdo cambia el brillo de la pantalla según el nivel.
     */
    @Override
    public boolean onLeftEdgeSlide(int value) {
        // Posting through bookView runs the window change on the main thread.
        bookView.post(ReadingFragmentEpub$$Lambda$19.lambdaFactory$(this, value));
        return true;
    }

    void setBrightness(int level) {
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        // Each level step adds 0.1 to 0.5, clamped to 0.01–1. Level 3 gives 0.8, level 6 gives 1.1
        // clamped to 1, and level -5 gives 0.0 raised to 0.01.
        params.screenBrightness = Math.min(1f, Math.max(0.01f, 0.5f + level * 0.1f));
        getActivity().getWindow().setAttributes(params);
    }

    @Override
    public boolean onRightEdgeSlide(int value) {
        // Returns false, so a slide on the right edge is not consumed.
        return false;
    }

    /**
     * Swiping left or down goes forward, and swiping right or up goes back.
     */
    @Override
    public boolean onSwipeLeft() {
        doPageCurl(true);
        return true;
    }

    @Override
    public boolean onSwipeRight() {
        doPageCurl(false);
        return true;
    }

    @Override
    public boolean onSwipeUp() {
        doPageCurl(false);
        return true;
    }

    @Override
    public boolean onSwipeDown() {
        doPageCurl(true);
        return true;
    }

    /**
     * A long press on a word does nothing here.
     */
    @Override
    public void onWordLongPressed(int startOffset, int endOffset, CharSequence word) {
    }

    /**
     * Modo de acción sobre el subrayado: cada elemento del menú ejecuta su Command (nota, borrar, color).
     */
    @Override
    public void onHighLightClick(HighLight highLight) {
        // The keys are the string ids that createHighlightActions uses as item ids, so
        // onHighlightActionClicked finds the command through item.getItemId().
        Map<Integer, Command> commands = new HashMap<>();
        commands.put(R.string.nota, ReadingFragmentEpub$$Lambda$14.lambdaFactory$(this));
        commands.put(R.string.borrar, ReadingFragmentEpub$$Lambda$15.lambdaFactory$(this));
        commands.put(R.string.color_subrayado, ReadingFragmentEpub$$Lambda$16.lambdaFactory$(this));
        // No sobre bookView: tras un toque bloquea los modos de acción un tiempo.
        actionModeBuilderProvider.get()
                .setOnCreateAction(ReadingFragmentEpub$$Lambda$17.lambdaFactory$())
                .setOnActionItemClickedAction(ReadingFragmentEpub$$Lambda$18.lambdaFactory$(commands, highLight))
                .build(viewSwitcher);
    }

    /**
     * En el modo de acción de la selección de texto, un elemento guarda un subrayado de ella.
     */
    private void setupHighlightAction() {
        bookView.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // The item id is the string id, and onActionItemClicked checks for it.
                menu.add(Menu.NONE, R.string.subrayar, Menu.NONE, R.string.subrayar);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returns false because the menu is never changed after creation.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                if (item.getItemId() != R.string.subrayar) {
                    // Returns false for the system items (copy, select all...) so they keep their
                    // default behaviour.
                    return false;
                }
                int start = bookView.getSelectionStart();
                int end = bookView.getSelectionEnd();
                // The selection offsets count from the start of the shown page, so adding
                // getPosition turns them into section offsets. At position 1200 a selection of
                // 15–40 is stored as 1215–1240.
                highlightManager.registerHighlight(fileName, bookView.getText().subSequence(start, end).toString(),
                        bookView.getIndex(), bookView.getPosition() + start, bookView.getPosition() + end);
                mode.finish();
                // Shows the same section and position again, so the page is redrawn with the
                // stored highlight.
                bookView.showSection(bookView.getIndex(), bookView.getPosition());
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    /**
     * Guarda un marcador en la página mostrada, con sus primeras palabras como nombre.
     */
    public void addBokmark() {
        // The limit of 6 stops splitting after the fifth word. "En un lugar de la Mancha de cuyo"
        // gives five words and the rest, and the name becomes "En un lugar de la"; an empty page
        // gives an empty name.
        String[] palabras = bookView.getText().toString().trim().split("\\s+", 6);
        String name = TextUtils.join(" ", Arrays.copyOf(palabras, Math.min(5, palabras.length)));
        // Stores the section and position of the page with the current date.
        bookmarkDatabaseHelper.addBookmark(new Bookmark(fileName, name, bookView.getIndex(), bookView.getPosition(), new Date()));
        Toast.makeText(getActivity(), "Marcador añadido: " + name, Toast.LENGTH_SHORT).show();
    }

    /**
     * Lista los marcadores del libro: al pulsar uno se muestra su página; al mantenerlo, se puede borrar.
     */
    public void showDialogoBookmark() {
        AdapterNavigation adapter = new AdapterNavigation(getActivity(), getBookmarks());
        showNavigationDialog(R.string.list_marcadores, adapter, ReadingFragmentEpub$$Lambda$33.lambdaFactory$(adapter));
    }

    /**
     * Diálogo con la lista del adaptador: una pulsación larga en un elemento lanza su acción larga.
     */
    private void showNavigationDialog(int title, AdapterNavigation adapter, DialogInterface.OnClickListener listener) {
        // The adapter listener handles short taps, and a long-tap listener is added to the
        // dialog's list below.
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle(title).setAdapter(adapter, listener).create();
        // The dialog is dismissed before the long action runs, and returning true consumes the
        // long tap, so no short tap follows it.
        dialog.getListView().setOnItemLongClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            adapter.getItem(position).onLongClick();
            return true;
        });
        dialog.show();
    }

    private List<NavigationCallback> getBookmarks() {
        List<NavigationCallback> result = new ArrayList<>();
        for (Bookmark bookmark : bookmarkDatabaseHelper.getBookmarksForFile(fileName)) {
            // The subtitle is the bookmark date, formatted for the default locale.
            result.add(new NavigationCallback(bookmark.getName(), DateFormat.getDateTimeInstance().format(bookmark.getDate()),
                    ReadingFragmentEpub$$Lambda$30.lambdaFactory$(this, bookmark),
                    ReadingFragmentEpub$$Lambda$31.lambdaFactory$(this, bookmark)));
        }
        return result;
    }

    /**
     * Modo de acción sobre el marcador: su elemento lo borra.
     */
    private void onBookmarkLongClick(Bookmark bookmark) {
        actionModeBuilderProvider.get()
                .setOnCreateAction(ReadingFragmentEpub$$Lambda$28.lambdaFactory$())
                .setOnActionItemClickedAction(ReadingFragmentEpub$$Lambda$29.lambdaFactory$(this, bookmark))
                .build(viewSwitcher);
    }

    static boolean createBookmarkActions(ActionMode actionMode, Menu menu) {
        // A single item, so onBookmarkActionClicked deletes whatever item is clicked.
        menu.add(R.string.borrar);
        return true;
    }

    boolean onBookmarkActionClicked(Bookmark bookmark, ActionMode actionMode, MenuItem item) {
        // The list dialog was already dismissed by the long tap, so there is no list left to
        // refresh.
        bookmarkDatabaseHelper.deleteBookmark(bookmark);
        actionMode.finish();
        return true;
    }

    void showBookmark(Bookmark bookmark) {
        // The bookmark's position is a character offset in its section, which showSection takes as
        // is.
        bookView.showSection(bookmark.getIndex(), bookmark.getPosition());
    }

    void onBookmarkItemLongClick(Bookmark bookmark) {
        onBookmarkLongClick(bookmark);
    }

    static void onBookmarkItemClick(AdapterNavigation adapter, DialogInterface dialog, int which) {
        // which is the row position in the adapter.
        adapter.getItem(which).onClick();
    }

    /**
     * Lista los subrayados del libro: al pulsar uno se muestra su página; al mantenerlo, sus acciones.
     */
    public void showDialogoHighlights() {
        AdapterNavigation adapter = new AdapterNavigation(getActivity(), getHighlights());
        showNavigationDialog(R.string.list_highlights, adapter, ReadingFragmentEpub$$Lambda$32.lambdaFactory$(adapter));
    }

    /**
     * Elementos de la lista de subrayados: su texto y su nota (o su fecha si no tiene).
     */
    private List<NavigationCallback> getHighlights() {
        List<NavigationCallback> result = new ArrayList<>();
        for (HighLight highLight : highlightManager.getHighLights(fileName)) {
            // The stored date is in milliseconds, so it is wrapped in a Date to be formatted.
            String date = DateFormat.getDateTimeInstance().format(new Date(highLight.getDate()));
            // The subtitle is the note, or the date when the note is empty; new highlights start
            // with an empty note.
            result.add(new NavigationCallback(highLight.getText(), highLight.getNote().isEmpty() ? date : highLight.getNote(),
                    ReadingFragmentEpub$$Lambda$20.lambdaFactory$(this, highLight),
                    ReadingFragmentEpub$$Lambda$21.lambdaFactory$(this, highLight)));
        }
        return result;
    }

    /**
     * Diálogo con la nota del subrayado: guardarla, cancelar o borrarla.
     */
    void showHighlightEditDialog(HighLight highLight) {
        EditText editText = new EditText(getActivity());
        // The field starts with the current note, so OK with no edits keeps it unchanged.
        editText.setText(highLight.getNote());
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.nota)
                .setView(editText)
                .setPositiveButton(android.R.string.ok, ReadingFragmentEpub$$Lambda$22.lambdaFactory$(this, highLight, editText))
                .setNegativeButton(android.R.string.cancel, ReadingFragmentEpub$$Lambda$23.lambdaFactory$())
                .setNeutralButton(R.string.borrar, ReadingFragmentEpub$$Lambda$24.lambdaFactory$(this, highLight))
                .show();
    }

    /**
     * Pregunta antes de borrar el subrayado.
     */
    void deleteHightlight(HighLight highLight) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.borrar)
                .setMessage(R.string.msg_borrar_subrayado)
                .setNegativeButton(android.R.string.cancel, ReadingFragmentEpub$$Lambda$25.lambdaFactory$())
                .setPositiveButton(android.R.string.ok, ReadingFragmentEpub$$Lambda$26.lambdaFactory$(this, highLight))
                .show();
    }

    /**
     * Elige el color del subrayado entre HighlightManager.COLORES y lo muestra en la página.
     */
    void showHighlightColourDialog(HighLight highLight) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.color_subrayado)
                .setItems(R.array.colores_subrayado, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is a row of the colores_subrayado array, so it must match COLORES
                        // in order and count; row 2 gives 0x8000BFFF.
                        highLight.setColor(HighlightManager.COLORES[which]);
                        highlightManager.updateHighLight(highLight);
                        // Shows the section again so the page is drawn in the new color.
                        bookView.showSection(bookView.getIndex(), bookView.getPosition());
                    }
                })
                .show();
    }

    /**
     * Los tres elementos siempre a la vista; el id de cada uno es el de su título.
     */
    static boolean createHighlightActions(ActionMode actionMode, Menu menu) {
        // Each item's id is its title's string id, which matches the keys of the command map built
        // in onHighLightClick.
        for (int title : new int[]{R.string.nota, R.string.color_subrayado, R.string.borrar}) {
            menu.add(Menu.NONE, title, Menu.NONE, title).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    static boolean onHighlightActionClicked(Map map, HighLight highLight, ActionMode actionMode, MenuItem item) {
        ((Command) map.get(item.getItemId())).execute(highLight);
        actionMode.finish();
        return true;
    }

    void showHighlight(HighLight highLight) {
        // The highlight's start, a section offset, is used as the position to show.
        bookView.showSection(highLight.getIndex(), highLight.getStart());
    }

    void onHighlightItemLongClick(HighLight highLight) {
        // A long press in the list opens the same action mode as tapping the highlight on the
        // page.
        onHighLightClick(highLight);
    }

    void saveHighlightNote(HighLight highLight, EditText editText, DialogInterface dialog, int which) {
        highLight.setNote(editText.getText().toString());
        // updateHighLight replaces the stored entry that has the same date with this object.
        highlightManager.updateHighLight(highLight);
    }

    static void cancelHighlightNote(DialogInterface dialog, int which) {
    }

    void deleteHighlightNote(HighLight highLight, DialogInterface dialog, int which) {
        // The neutral button clears only the note; the highlight stays.
        highLight.setNote("");
        highlightManager.updateHighLight(highLight);
    }

    static void cancelHighlightDelete(DialogInterface dialog, int which) {
    }

    void removeHighlight(HighLight highLight, DialogInterface dialog, int which) {
        // Removal matches the stored entry by date, then the page is shown again without the
        // highlight.
        highlightManager.removeHighLight(highLight);
        bookView.showSection(bookView.getIndex(), bookView.getPosition());
    }

    static void onHighlightItemClick(AdapterNavigation adapter, DialogInterface dialog, int which) {
        adapter.getItem(which).onClick();
    }

    /**
     * Busca el texto en todo el libro mostrando el progreso; al acabar, un diálogo lista los
     * resultados y pulsar uno muestra su página.
     */
    public void performSearch(String query) {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        // Cancelable, so back closes the dialog, and the cancel listener set below cancels the
        // task.
        progressDialog.setCancelable(true);
        // A one-element array, so the progress callbacks can keep a running count across calls.
        int[] counter = {0};
        SearchTextTask task = new SearchTextTask(textLoader);
        task.setOnPreExecute(ReadingFragmentEpub$$Lambda$34.lambdaFactory$(this, progressDialog));
        task.setOnProgressUpdate(ReadingFragmentEpub$$Lambda$35.lambdaFactory$(this, counter, progressDialog));
        task.setOnCancelled(ReadingFragmentEpub$$Lambda$36.lambdaFactory$(this));
        task.setOnPostExecute(ReadingFragmentEpub$$Lambda$37.lambdaFactory$(this, progressDialog, task));
        progressDialog.setOnCancelListener(ReadingFragmentEpub$$Lambda$38.lambdaFactory$(task));
        task.execute(query);
    }

    void onSearchStart(ProgressDialog progressDialog) {
        progressDialog.setMessage("Buscando...");
        progressDialog.show();
    }

    void onSearchProgress(int[] counter, ProgressDialog progressDialog, SearchResult[] results) {
        // Adds however many results this update carries to the total shown.
        counter[0] += results.length;
        progressDialog.setMessage("Resultados: " + counter[0]);
    }

    void onSearchCancelled(Option option) {
        Toast.makeText(getActivity(), "Búsqueda cancelada", Toast.LENGTH_SHORT).show();
    }

    void onSearchFinished(ProgressDialog progressDialog, SearchTextTask task, Option option) {
        progressDialog.dismiss();
        // An absent list counts as no results.
        List<SearchResult> results = (List<SearchResult>) option.getOrElse(Collections.emptyList());
        if (results.isEmpty()) {
            Toast.makeText(getActivity(), "No se encontró nada", Toast.LENGTH_LONG).show();
            return;
        }
        String[] items = new String[results.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = results.get(i).getDisplay();
        }
        // Each row is a snippet; tapping one shows the result's section at its start offset.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.search_results)
                .setItems(items, (dialog, which) -> bookView.showSection(results.get(which).getIndex(), results.get(which).getStart()))
                .show();
    }

    static void cancelSearch(SearchTextTask task, DialogInterface dialog) {
        // cancel(true) may interrupt the background thread; the task then stops at its next check,
        // and onCancelled runs instead of onPostExecute.
        task.cancel(true);
    }

    /**
     * Lee en voz alta desde el inicio de la página mostrada hasta el final de la sección: muestra
     * los controles y la espera, y crea el motor de voz, que avisa en onTextToSpeechInit.
     */
    public void startTextToSpeech() {
        // Stopping first drops any previous engine, its pending parts and its queue, so two
        // readings never overlap.
        stopTextToSpeech();
        mediaLayout.setVisibility(View.VISIBLE);
        playPauseButton.setText(R.string.pausa);
        // The wait dialog stays up until the first part plays or the reading fails.
        getWaitDialog().show();
        // The engine starts up asynchronously and reports its status later, through the listener
        // passed here.
        textToSpeech = new TextToSpeech(getActivity(), ReadingFragmentEpub$$Lambda$1.lambdaFactory$(this));
        // Each finished synthesizeToFile is reported with its utterance id, which
        // doStreamTTSToDisk sets to the output file path.
        textToSpeech.setOnUtteranceCompletedListener(ReadingFragmentEpub$$Lambda$4.lambdaFactory$(this));
    }

    /**
     * Termina la lectura en voz alta: apaga el motor, vacía la cola y oculta los controles.
     */
    private void stopTextToSpeech() {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
            // Setting the field to null also stops the loop in doStreamTTSToDisk, which compares
            // its own engine with this field.
            textToSpeech = null;
        }
        // Clearing the pending parts makes completions that arrive later find nothing in
        // onStreamingCompleted and be ignored.
        ttsItemPrep.clear();
        // Clearing the queue releases every MediaPlayer, which also silences the part now playing.
        ttsPlaybackItemQueue.clear();
        closeWaitDialog();
        mediaLayout.setVisibility(View.GONE);
    }

    /**
     * Botones de mediaLayout: detener, o pausar y seguir la parte que suena.
     */
    public void onMediaButtonEvent(int id) {
        // Only the head of the queue is the part that is playing.
        TTSPlaybackItem item = ttsPlaybackItemQueue.peek();
        if (id == R.id.stopButton) {
            stopTextToSpeech();
        } else if (item != null) {
            MediaPlayer mediaPlayer = item.getMediaPlayer();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playPauseButton.setText(R.string.reproducir);
            } else {
                mediaPlayer.start();
                playPauseButton.setText(R.string.pausa);
            }
        }
    }

    /**
     * Con el motor de voz listo, el texto se escribe a disco en segundo plano.
     */
    void onTextToSpeechInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Synthesis runs on its own thread so the main thread is not blocked while files are
            // written.
            new Thread(ReadingFragmentEpub$$Lambda$9.lambdaFactory$(this)).start();
        } else {
            showTTSFailed("No se pudo iniciar la lectura en voz alta");
        }
    }

    /**
     * Una parte ya está escrita: entra en la cola y, si es la primera, suena y se cierra la espera.
     * El motor de voz llama aquí fuera del hilo principal.
     */
    void onStreamingCompleted(String utteranceId) {
        // remove claims the part, so each utterance is handled at most once.
        TTSPlaybackItem item = ttsItemPrep.remove(utteranceId);
        if (item == null) {
            // la lectura ya terminó
            return;
        }
        try {
            // The utterance id is the path of the written file, so it serves directly as the data
            // source.
            item.getMediaPlayer().setDataSource(utteranceId);
            // prepare is synchronous and runs on the engine's callback thread, not the main
            // thread.
            item.getMediaPlayer().prepare();
        } catch (IOException e) {
            showTTSFailed("No se pudo leer el texto en voz alta");
            return;
        }
        ttsPlaybackItemQueue.add(item);
        // A size of 1 means nothing was playing, so this part starts now; otherwise it waits for
        // speechCompleted.
        if (ttsPlaybackItemQueue.size() == 1) {
            startPlayback(item, ReadingFragmentEpub$$Lambda$6.lambdaFactory$(this));
            bookView.post(ReadingFragmentEpub$$Lambda$5.lambdaFactory$(this));
        }
    }

    /**
     * Hace sonar la primera parte de la cola y pasa página si empieza después de la mostrada.
     */
    private void startPlayback(TTSPlaybackItem item, SpeechCompletedCallback callback) {
        // The callback is set just before each part starts, so every part reports its own
        // completion.
        item.setOnSpeechCompletedCallback(callback);
        item.getMediaPlayer().start();
        bookView.post(ReadingFragmentEpub$$Lambda$7.lambdaFactory$(this));
    }

    /**
     * Una parte terminó de sonar: suena la siguiente, o tras la última la lectura termina.
     */
    void speechCompleted(TTSPlaybackItem item, MediaPlayer mediaPlayer) {
        // The head of the queue is the part that just finished.
        ttsPlaybackItemQueue.remove();
        mediaPlayer.release();
        // Each part's file is deleted once it has been played.
        new File(item.getFileName()).delete();
        TTSPlaybackItem next = ttsPlaybackItemQueue.peek();
        // If the next part is not written yet, the queue is empty now, so onStreamingCompleted
        // sees a size of 1 when it arrives and starts it.
        if (item.isLast()) {
            stopTextToSpeech();
        } else if (next != null) {
            startPlayback(next, ReadingFragmentEpub$$Lambda$3.lambdaFactory$(this));
        }
    }

    /**
     * Muestra un aviso y termina la lectura en voz alta; se puede llamar desde cualquier hilo.
     */
    private void showTTSFailed(String message) {
        // post moves the toast and the stop onto the main thread.
        bookView.post(ReadingFragmentEpub$$Lambda$8.lambdaFactory$(this, message));
    }

    private ProgressDialog getWaitDialog() {
        // Created once and reused for later readings.
        if (waitDialog == null) {
            waitDialog = new ProgressDialog(getActivity());
            waitDialog.setMessage(getString(R.string.tts_espera));
            // The key listener consumes every key, including back.
            waitDialog.setOnKeyListener(ReadingFragmentEpub$$Lambda$27.lambdaFactory$());
        }
        return waitDialog;
    }

    void closeWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    void showPlaybackPage() {
        TTSPlaybackItem item = ttsPlaybackItemQueue.peek();
        // Pages forward while the playing part starts after the end of the shown text. At position
        // 2000 with 1500 characters shown, it pages while the offset is 3500 or more.
        while (item != null && item.getOffset() >= bookView.getPosition() + bookView.getText().length()) {
            bookView.pageDown();
        }
    }

    void onTTSFailed(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        // A failure also ends the reading and clears any pending and queued parts.
        stopTextToSpeech();
    }

    /**
     * Divide en frases el texto de la página mostrada al final de la sección y el motor de voz
     * escribe cada una a un archivo; onStreamingCompleted recibe cada archivo terminado.
     */
    void doStreamTTSToDisk() {
        // Holds this reading's engine; the loop below stops as soon as the field points to another
        // engine or to null.
        TextToSpeech tts = textToSpeech;
        // The text below starts at this position, so part offsets are shifted by it to become
        // section offsets.
        int start = bookView.getPosition();
        try {
            String text = (String) some(textLoader.getText(bookView.getIndex())).map(ReadingFragmentEpub$$Lambda$10.lambdaFactory$(this)).unsafeGet();
            List<MatchResult> parts = new ArrayList<>();
            // Each match is a run of characters other than . ! ? and line breaks, plus any
            // trailing marks. "Hola. ¿Qué tal?\nBien" gives "Hola.", " ¿Qué tal?" and "Bien"; the
            // line break itself is skipped.
            Matcher matcher = Pattern.compile("[^.!?\\n]+[.!?]*").matcher(text);
            while (matcher.find()) {
                // Parts made only of whitespace, such as a lone space between sentences, are left
                // out.
                if (!matcher.group().trim().isEmpty()) {
                    parts.add(matcher.toMatchResult());
                }
            }
            if (parts.isEmpty()) {
                // Text with no speakable part goes down the failure path.
                throw new IOException("Sin texto");
            }
            // se para si la lectura termina mientras tanto
            for (int i = 0; i < parts.size() && tts == textToSpeech; i++) {
                // File names depend only on the part number, so each reading reuses tts_0.wav,
                // tts_1.wav... in the cache directory.
                File file = new File(context.getCacheDir(), "tts_" + i + ".wav");
                TTSPlaybackItem item = new TTSPlaybackItem(parts.get(i).group(), start + parts.get(i).start(), i == parts.size() - 1, file.getAbsolutePath());
                // The part is registered before synthesis starts, so a completion on another
                // thread always finds it.
                ttsItemPrep.put(file.getAbsolutePath(), item);
                if (tts.synthesizeToFile(item.getText(), null, file, file.getAbsolutePath()) != TextToSpeech.SUCCESS) {
                    // A request the engine does not accept stops the reading through the failure
                    // path.
                    throw new IOException(file.getAbsolutePath());
                }
            }
        } catch (IOException | RuntimeException e) {
            // RuntimeException: sin libro abierto (el archivo no era un EPUB)
            showTTSFailed("No se pudo leer el texto en voz alta");
        }
    }

    String textFromPage(Spanned text) {
        // The section text from the start of the shown page to the end of the section; the
        // position must not be past its length.
        return text.toString().substring(bookView.getPosition());
    }

    /**
     * La espera no se cierra con ninguna tecla: termina al sonar la primera parte o al fallar.
     */
    static boolean onWaitDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
