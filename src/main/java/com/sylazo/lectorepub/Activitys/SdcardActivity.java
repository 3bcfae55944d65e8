package com.sylazo.lectorepub.Activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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

/**
 * Lists the external storage root and lets the user walk into folders and open .epub files; the
 * back key climbs up until the root is reached.
 */
@ContentView(R.layout.activity_sdcard)
public class SdcardActivity extends RoboActionBarActivity {
    @InjectView(R.id.toolbar)
    private Toolbar toolbar;
    @InjectView(R.id.list_view)
    private ListView listView;
    private ArrayList<File> listFile;

    private AdapterFile adapter;
    /**
     * Root path of external storage; back navigation stops here and closes the activity.
     */
    private String sd_card;
    private File selection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //obtenemos la información de configuracion
        Configuration configuration = RoboGuice.getInjector(this).getInstance(Configuration.class);
        //cambiamos de idioma
        LectorEpub.changeLanguageSetting(this, configuration);
        //configuramos el tema
        setTheme(MainActivity.getTheme(configuration));
        super.onCreate(savedInstanceState);
        //configuramos la barra de herramientas
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_action_back));
        toolbar.setTitle(R.string.sdcard);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());
        //iniciamos los elementos
        listFile = new ArrayList<File>();
        sd_card = Environment.getExternalStorageDirectory().getAbsolutePath();
        File f = new File(sd_card);
        selection = f;

        // Only a readable root is listed; otherwise the list stays empty.
        File[] children = f.listFiles();
        if (f.exists() && f.canRead() && children != null) {
            for (File s : children) {
                listFile.add(s);
            }
        } else {
            Log.d("debug", "no se puede leer la memoria externa");
        }
        //ordenamos la lista con las carpetas
        ordListFile();
        adapter = new AdapterFile(getApplicationContext(), listFile);
        //agregamos el adapter
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((adapterView, view, pos, l) -> {
            // Reused for both directory navigation and opening files: after a tap it holds the
            // folder shown (a tapped file gives way to its folder).
            selection = adapter.getItem(pos);
            onClick();
        });
    }

    private void onClick() {
        // A directory replaces the whole list with its children; an unreadable folder shows as
        // empty.
        if (selection.isDirectory()) {
            listFile.clear();
            // listFiles() devuelve null si la carpeta no se puede leer
            File[] children = selection.listFiles();
            if (children != null) {
                for (File s : children) {
                    listFile.add(s);
                }
            }
            ordListFile();
            adapter = new AdapterFile(getApplicationContext(), listFile);
            listView.setAdapter(adapter);
        } else if (selection.getName().endsWith(".epub")) {
            //ejecutamos la actividad
            Intent intent = new Intent(this, ReadingEpub.class);
            // The path goes as a file URI, encoded, so ReadingEpub reads it back whole with getPath().
            intent.setData(Uri.fromFile(selection));
            startActivity(intent);
            selection = new File(selection.getParent());
        } else {
            //en retroceso
            selection = new File(selection.getParent());
        }
    }

    /**
     * Reorders in place with folders first, then files, each group keeping the order listFiles
     * returned.
     */
    private void ordListFile() {
        ArrayList<File> folder = new ArrayList<File>();
        ArrayList<File> files = new ArrayList<File>();
        for (File file : listFile) {
            if (file.isDirectory()) {
                folder.add(file);
            } else {
                files.add(file);
            }
        }
        listFile.clear();
        //agregamos las carpetas
        listFile.addAll(folder);
        //agregamos los archivos
        listFile.addAll(files);
    }

    @Override
    public void onBackPressed() {
        // Back leaves the activity only when the current folder is the storage root; elsewhere it
        // lists the parent.
        if (selection.getAbsolutePath().equals(sd_card)) {
            Log.d("debug", "LIMITE onBackPressed");
            super.onBackPressed();
        } else {
            //ruta del padre
            selection = new File(selection.getParent());
            onClick();
        }
    }
}
