/*
 * Robolectric tests of the library screen. Before each test, six books are stored through the
 * injected LibraryService and two are marked as favorites. Each test then drives MainActivity
 * through toolbar menu actions, the search view, list clicks and the settings screen. The helpers
 * read the visible list as a string of title numbers, so each ordering or filter is checked as a
 * short digit string. The tests also cover opening the epub and PDF readers from the list, and
 * switching the library to the bookcase grid with covers.
 */
package com.sylazo.lectorepub.Activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.joanzapata.pdfview.PDFView;
import com.sylazo.lectorepub.Adapter.AdapterBookGrid;
import com.sylazo.lectorepub.BasesDatos.LibraryBook;
import com.sylazo.lectorepub.BasesDatos.LibraryService;
import com.sylazo.lectorepub.Configuration;
import com.sylazo.lectorepub.Fragment.BookList;
import com.sylazo.lectorepub.Fragment.SettingsFragment;
import com.sylazo.lectorepub.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;

import roboguice.RoboGuice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;
    private Menu menu;

    /** Libros "Libro 1".."Libro 6" (autores al revés), leídos en el orden 3,1,6,2,5,4; el 6 es un PDF. */
    @Before
    public void guardarLibros() throws Exception {
        LibraryService libros = RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(LibraryService.class);
        // The storage order 3,1,6,2,5,4 becomes the reading order that the recent sorts and
        // filters check.
        for (int n : new int[]{3, 1, 6, 2, 5, 4}) {
            // The author number is 7 - n, so Libro 1 has Autor 6 and sorting by author reverses
            // the title order, giving "654321".
            libros.storeBook("/libros #/" + n + (n == 6 ? ".pdf" : ".epub"), "Autor " + (7 - n), "Libro " + n, null);
            // The pause keeps consecutive stores from landing in the same millisecond, so the
            // reading order is unambiguous.
            Thread.sleep(2);
        }
        Configuration config = new Configuration(RuntimeEnvironment.getApplication());
        config.setFavorite("/libros #/2.epub");
        config.setFavorite("/libros #/5.epub");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
    }

    private String titulos() {
        ListView lista = (ListView) main.findViewById(android.R.id.list);
        String numeros = "";
        for (int i = 0; i < lista.getCount(); i++) {
            // substring(6) drops the six characters of "Libro ", so "Libro 3" contributes "3".
            numeros += ((LibraryBook) lista.getItemAtPosition(i)).getTitle().substring(6);
        }
        return numeros;
    }

    private String elegir(int id) {
        // Fires the menu item as if the user chose it, then reads the list it leaves behind.
        menu.performIdentifierAction(id, 0);
        return titulos();
    }

    @Test
    public void bibliotecaListasOrdenYFiltro() {
        assertEquals("LectorEpub", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        assertEquals("123456", titulos());
        assertEquals("654321", elegir(R.id.orden_autor));
        // "452613" is the storage order reversed, with the most recently read book first.
        assertEquals("452613", elegir(R.id.orden_lectura));
        assertEquals("123456", elegir(R.id.orden_titulo));
        SearchView buscar = (SearchView) menu.findItem(R.id.buscar).getActionView();
        buscar.setQuery("Libro 3", false);
        assertEquals("3", titulos());
        buscar.setQuery("Autor 2", false);
        // Search matches authors as well as titles: "Autor 2" belongs only to book 5, because 7 -
        // 5 = 2.
        assertEquals("5", titulos());
        buscar.setQuery("nada", false);
        assertEquals("", titulos());
        // The recent list is the reading order without book 3, the one stored first.
        assertEquals("45261", elegir(R.id.recientes));
        // Only the two favorites, 5 before 2 because 5 was read later.
        assertEquals("52", elegir(R.id.favoritos));
        assertEquals("123456", elegir(R.id.todos));
        // cada lista guarda su tipo: otra lista, de favoritos, no cambia lo que filtra esta
        BookList favoritos = new BookList();
        Bundle args = new Bundle();
        args.putString("tipo", "FAVORITE");
        favoritos.setArguments(args);
        main.getSupportFragmentManager().beginTransaction().add(R.id.content_frame, favoritos).commit();
        buscar.setQuery("", false);
        assertEquals("123456", titulos());
    }

    @Test
    public void abrirDesdeLaBiblioteca() {
        ListView lista = (ListView) main.findViewById(android.R.id.list);
        // Row 0 in title order is Libro 1, an epub, so ReadingEpub is started.
        lista.performItemClick(null, 0, 0);
        Intent epub = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadingEpub.class.getName(), epub.getComponent().getClassName());
        assertEquals("/libros #/1.epub", epub.getData().getPath());
        // Row 5 is Libro 6, the PDF; its intent is then handed to ReadingPdf to check that the
        // PDFView loaded the same path, space and '#' included.
        lista.performItemClick(null, 5, 0);
        Intent pdf = shadowOf(main).getNextStartedActivity();
        ReadingPdf lector = Robolectric.buildActivity(ReadingPdf.class, pdf).setup().get();
        assertEquals(new File("/libros #/6.pdf"), ((PDFView) lector.findViewById(R.id.pdfView)).getFile());
    }

    @Test
    public void ajustesCambianLaVistaDeLaBiblioteca() {
        ViewSwitcher lib = (ViewSwitcher) main.findViewById(R.id.lib);
        assertEquals(0, lib.getDisplayedChild());
        menu.performIdentifierAction(R.id.ajustes, 0);
        // Running the main looper applies the pending fragment transaction, so the settings
        // fragment can be looked up.
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment ajustes = (SettingsFragment) main.getFragmentManager().findFragmentById(android.R.id.content);
        // Settings row 1 opens the dialog that the assertion below ties to the library view; row 1
        // of that dialog selects BOOKCASE.
        ajustes.getListView().performItemClick(null, 1, 1);
        AlertDialog vista = (AlertDialog) ShadowDialog.getLatestDialog();
        vista.getListView().performItemClick(null, 1, 1);
        vista.dismiss(); // ListPreference lo cierra con un post que Robolectric no corre
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Configuration.LibraryView.BOOKCASE, new Configuration(main).getLibraryView());

        main.onBackPressed();
        // After leaving settings, the ViewSwitcher shows child 1, the grid, instead of the list.
        assertEquals(1, lib.getDisplayedChild());
        RecyclerView estanteria = (RecyclerView) main.findViewById(R.id.libraryGrid);
        assertEquals(6, estanteria.getChildCount());
        assertNotNull(((ImageView) estanteria.getChildAt(0).findViewById(R.id.imagen)).getDrawable());
        // Child 1 opens book 2, so the grid follows title order just like the list.
        estanteria.getChildAt(1).performClick();
        assertEquals("/libros #/2.epub", shadowOf(main).getNextStartedActivity().getData().getPath());

        // una vista reutilizada para un libro sin portada no guarda la portada del libro anterior
        ByteArrayOutputStream portada = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, portada);
        LibraryService libros = RoboGuice.getInjector(main).getInstance(LibraryService.class);
        // Libro 7 is the only book with a cover, a 4×4 PNG; in title order it sits at position 6,
        // after the six books without covers.
        libros.storeBook("/libros #/7.epub", "Autor 0", "Libro 7", portada.toByteArray());
        AdapterBookGrid grid = new AdapterBookGrid(main);
        grid.setResult(libros.findAllByTitle(null), false);
        AdapterBookGrid.LibroViewHolder libro = grid.onCreateViewHolder(estanteria, 0);
        grid.onBindViewHolder(libro, 6);
        // The same holder is bound first to book 7, which has a cover, and then to book 1, which
        // has none, so a leftover image would show up in the assertion.
        grid.onBindViewHolder(libro, 0);
        assertEquals(R.drawable.unknown_cover, shadowOf(libro.portada.getDrawable()).getCreatedFromResId());
    }
}
