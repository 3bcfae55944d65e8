package com.sylazo.lectorepub.Activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.ListView;

import com.sylazo.lectorepub.Adapter.AdapterFile;
import com.sylazo.lectorepub.Configuration;
import com.sylazo.lectorepub.LectorEpub;
import com.sylazo.lectorepub.R;

import java.io.File;
import java.util.ArrayList;

import roboguice.RoboGuice;
import roboguice.activity.RoboActionBarActivity;
import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_local_file)
public class LocalFileActivity extends RoboActionBarActivity {
    @InjectView(R.id.list_view)
    private ListView listView;

    @InjectView(R.id.toolbar)
    private Toolbar toolbar;

    private AdapterFile adapter;
    private ArrayList<File> listFile;
    private File fileSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //  Leer la configuración de idioma y el tema del usuario
        Configuration configuration = RoboGuice.getInjector(this).getInstance(Configuration.class);
        LectorEpub.changeLanguageSetting(this, configuration);
        // Theme and language must be applied before super.onCreate; once the content view is
        // inflated, changing them has no effect on the layout already shown.
        setTheme(MainActivity.getTheme(configuration));
        super.onCreate(savedInstanceState);

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_action_back));
        toolbar.setTitle(R.string.archivos);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(view -> finish());

        // The browser starts at this folder and onBackPressed compares against the same path, so
        // both values must stay in step.
        final File LIMITE_INICIAL = new File("/storage/sdcard1");
        listFile = new ArrayList<>();
        fileSelect = LIMITE_INICIAL;

        // obtenemos todos los archivos de la memoria
        // listFiles() devuelve null si no se puede listar (por ejemplo, la ruta es un archivo)
        File[] files = fileSelect.listFiles();
        if (fileSelect.exists() && fileSelect.canRead() && files != null) {
            for (File file : files) {
                listFile.add(file);
            }
        } else {
            Log.d("debug", "no se puede leer la memoria interna");
        }

        // Folders come first, then files, each group keeping the order that listFiles() returned,
        // which is not sorted by name.
        ordListFile();

        adapter = new AdapterFile(getApplicationContext(), listFile);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((adapterView, view, i, l) -> onItemClick(i));
    }


    /**
     * ordenar lista, Carpetas luego Archivos
     */
    private void ordListFile() {
        ArrayList<File> listDirectorys = new ArrayList<>();
        ArrayList<File> listArchivos = new ArrayList<>();
        for (File file : listFile) {
            if (file.isDirectory())
                listDirectorys.add(file);
            else
                listArchivos.add(file);
        }
        // The list is sorted in place because the adapter holds this same list object.
        listFile.clear();
        listFile.addAll(listDirectorys);  // lista ordenada
        listFile.addAll(listArchivos); // lista ordenada
    }


    @Override
    public void onBackPressed() {
        // Este es el punto de partida /storage/sdcard1
        if (fileSelect.getAbsolutePath().equals("/storage/sdcard1")) {
            // Volver a la actividad anterior
            Log.d("debug", "LIMITE onBackPressed");
            super.onBackPressed();
        } else {
            // volver para atrás 1 nivel
            try {
                // At the root of the filesystem getParent() returns null, new File(null) throws,
                // and the catch leaves the current folder unchanged.
                fileSelect = new File(fileSelect.getParent());
                refreshAdapter(fileSelect);
            } catch (Exception e) {
            }
        }
    }

    private void onItemClick(int pos) {
        File file = adapter.getItem(pos);
        if (file.isDirectory()) {
            fileSelect = file; // actualizo mi referencia actual
            refreshAdapter(fileSelect); // refresco el adapter
        } else {
            // Only names ending exactly in lowercase ".epub" are opened; clicks on any other file
            // do nothing.
            if (file.getName().endsWith(".epub")) {
                Intent leer = new Intent(this, ReadingEpub.class);
                leer.setData(Uri.fromFile(file));
                startActivity(leer);
                finish();
            }
        }
    }

    /**
     * Actualizar vista
     * @param file la carpeta de donde se va a obtener el contenido
     */
    private void refreshAdapter(File file) {
        // A folder that cannot be read produces an empty list rather than an error.
        listFile.clear();
        // listFiles() devuelve null si la carpeta no se puede leer
        File[] files = file.listFiles();
        if (files != null) {
            for (File tempFile : files)
                listFile.add(tempFile);
        }

        ordListFile();
        adapter = new AdapterFile(getApplicationContext(), listFile);
        listView.setAdapter(adapter);
    }

}
