/*
 * Robolectric tests that build file trees on disk, launch the two file-browser activities and
 * drive them only through their list view. The helpers nombres and tocar read and click rows by
 * file name. The tests check which entries are listed, descent into folders, that files that are
 * not epubs start nothing, and that an epub starts the reader with its path. They also check that
 * back steps up one folder or, at the starting folder, finishes the activity.
 */
package com.sylazo.lectorepub.Activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.sylazo.lectorepub.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploradoresTest {

    /**
     * Joins the names of all rows, each followed by a space, so a listing reads like "libros z.txt
     * " and an empty list yields "".
     */
    private static String nombres(Activity activity) {
        ListView lista = (ListView) activity.findViewById(R.id.list_view);
        String nombres = "";
        for (int i = 0; i < lista.getCount(); i++) {
            nombres += ((File) lista.getItemAtPosition(i)).getName() + " ";
        }
        return nombres;
    }

    /**
     * Clicks every row whose name equals nombre exactly, passing its position as both position and
     * id; a name that is not listed clicks nothing.
     */
    private static void tocar(Activity activity, String nombre) {
        ListView lista = (ListView) activity.findViewById(R.id.list_view);
        for (int i = 0; i < lista.getCount(); i++) {
            if (((File) lista.getItemAtPosition(i)).getName().equals(nombre)) {
                lista.performItemClick(null, i, i);
            }
        }
    }

    @Test
    public void sdcardRecorreCarpetasYAbreEpub() throws Exception {
        File raiz = Environment.getExternalStorageDirectory();
        File libros = new File(raiz, "libros");
        File cerrada = new File(libros, "cerrada");
        cerrada.mkdirs();
        new File(cerrada, "x.epub").createNewFile();
        // The folder stays listed inside libros; whether its own file shows depends on canRead, as
        // checked further down.
        cerrada.setReadable(false);
        new File(libros, "nota.txt").createNewFile();
        File epub = new File(libros, "libro#1.epub");
        epub.createNewFile();
        new File(raiz, "z.txt").createNewFile();

        SdcardActivity sd = Robolectric.buildActivity(SdcardActivity.class).setup().get();
        assertEquals("libros z.txt ", nombres(sd));
        tocar(sd, "libros");
        // Only the first entry is fixed; split drops the trailing empty piece, so "cerrada a b "
        // gives exactly 3 entries.
        assertTrue(nombres(sd).startsWith("cerrada ") && nombres(sd).split(" ").length == 3);
        tocar(sd, "nota.txt");
        // Tapping a file that is not an epub must start no activity.
        assertNull(shadowOf(sd).getNextStartedActivity());
        tocar(sd, "libro#1.epub");
        Intent leer = shadowOf(sd).getNextStartedActivity();
        assertEquals(ReadingEpub.class.getName(), leer.getComponent().getClassName());
        // The '#' in the file name has to survive in the data URI, so its decoded path equals the
        // absolute path.
        assertEquals(epub.getAbsolutePath(), leer.getData().getPath());
        // Back from a subfolder returns to the parent listing instead of leaving the activity.
        sd.onBackPressed();
        assertEquals("libros z.txt ", nombres(sd));

        tocar(sd, "libros");
        tocar(sd, "cerrada");
        // root lee cualquier carpeta: entonces se ve su archivo
        assertEquals(cerrada.canRead() ? "x.epub " : "", nombres(sd));
        sd.onBackPressed();
        // Two backs climb from cerrada to libros and then to the root; the third back, at the
        // root, finishes the activity.
        sd.onBackPressed();
        assertEquals("libros z.txt ", nombres(sd));
        sd.onBackPressed();
        assertTrue(sd.isFinishing());
    }

    /** LocalFileActivity empieza en /storage/sdcard1, que la prueba crea (y borra al final) si no existe. */
    @Test
    public void localFileRecorreSdcard1() throws Exception {
        File raiz = new File("/storage/sdcard1");
        // creada records what the test itself must remove at the end: /storage when it did not
        // exist, /storage/sdcard1 when only that was missing, otherwise null so folders that
        // already existed are kept.
        File creada = new File("/storage").exists() ? (raiz.exists() ? null : raiz) : new File("/storage");
        File libros = new File(raiz, "pruebas_lector");
        File epub = new File(libros, "libro#1.epub");
        try {
            // una ruta de inicio que no se puede listar (aquí un archivo) muestra la lista vacía
            raiz.getParentFile().mkdirs();
            // A plain file at the starting path stands where a folder is expected.
            raiz.createNewFile();
            assertEquals("", nombres(Robolectric.buildActivity(LocalFileActivity.class).setup().get()));
            // The file is removed so the real folder tree can be built at the same path.
            raiz.delete();
            libros.mkdirs();
            epub.createNewFile();
            new File(libros, "nota.txt").createNewFile();
            new File(libros, "sub").mkdir();
            LocalFileActivity local = Robolectric.buildActivity(LocalFileActivity.class).setup().get();
            tocar(local, "pruebas_lector");
            assertTrue(nombres(local).startsWith("sub ") && nombres(local).split(" ").length == 3);
            tocar(local, "nota.txt");
            assertNull(shadowOf(local).getNextStartedActivity());
            tocar(local, "sub");
            // An empty folder gives an empty listing, not an error.
            assertEquals("", nombres(local));
            local.onBackPressed();
            // The first back returns to pruebas_lector, the second to the starting folder.
            local.onBackPressed();
            assertTrue(nombres(local).contains("pruebas_lector "));
            tocar(local, "pruebas_lector");
            tocar(local, "libro#1.epub");
            assertEquals(epub.getAbsolutePath(), shadowOf(local).getNextStartedActivity().getData().getPath());
            // Unlike SdcardActivity, opening an epub here also finishes the browser.
            assertTrue(local.isFinishing());
            local = Robolectric.buildActivity(LocalFileActivity.class).setup().get();
            // A fresh activity is already at its starting folder, so one back finishes it.
            local.onBackPressed();
            assertTrue(local.isFinishing());
        } finally {
            // Deletes children before their folders because File.delete does not remove a folder
            // that still has entries; raiz is deleted only when creada is not null, and null
            // entries are skipped.
            for (File f : new File[]{epub, new File(libros, "nota.txt"), new File(libros, "sub"), libros, creada == null ? null : raiz, creada}) {
                if (f != null) {
                    f.delete();
                }
            }
        }
    }
}
