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

    private static String nombres(Activity activity) {
        ListView lista = (ListView) activity.findViewById(R.id.list_view);
        String nombres = "";
        for (int i = 0; i < lista.getCount(); i++) {
            nombres += ((File) lista.getItemAtPosition(i)).getName() + " ";
        }
        return nombres;
    }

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
        cerrada.setReadable(false);
        new File(libros, "nota.txt").createNewFile();
        File epub = new File(libros, "libro.epub");
        epub.createNewFile();
        new File(raiz, "z.txt").createNewFile();

        SdcardActivity sd = Robolectric.buildActivity(SdcardActivity.class).setup().get();
        assertEquals("libros z.txt ", nombres(sd));
        tocar(sd, "libros");
        assertTrue(nombres(sd).startsWith("cerrada ") && nombres(sd).split(" ").length == 3);
        tocar(sd, "nota.txt");
        assertNull(shadowOf(sd).getNextStartedActivity());
        tocar(sd, "libro.epub");
        Intent leer = shadowOf(sd).getNextStartedActivity();
        assertEquals(ReadingEpub.class.getName(), leer.getComponent().getClassName());
        assertEquals(epub.getAbsolutePath(), leer.getData().getPath());
        sd.onBackPressed();
        assertEquals("libros z.txt ", nombres(sd));

        tocar(sd, "libros");
        tocar(sd, "cerrada");
        // root lee cualquier carpeta: entonces se ve su archivo
        assertEquals(cerrada.canRead() ? "x.epub " : "", nombres(sd));
        sd.onBackPressed();
        sd.onBackPressed();
        assertEquals("libros z.txt ", nombres(sd));
        sd.onBackPressed();
        assertTrue(sd.isFinishing());
    }

    @Test
    public void localFileSinMemoriaQuedaVaciaYAtrasSale() {
        LocalFileActivity local = Robolectric.buildActivity(LocalFileActivity.class).setup().get();
        String[] archivos = new File("/storage/sdcard1").list();
        assertEquals(archivos == null ? 0 : archivos.length, ((ListView) local.findViewById(R.id.list_view)).getCount());
        local.onBackPressed();
        assertTrue(local.isFinishing());
    }
}
