/*
 * Shows the library screen, where a BookList fragment fills content_frame and the menu drives it.
 * The menu switches between the ALL, RECENT and FAVORITE lists, sorts, opens the file browsers and
 * shows the settings. The search box sends its text to the same fragment as a filter. The bookList
 * field always points at the fragment now shown, so sort, filter and back-button calls reach the
 * visible list. Settings go on the framework fragment manager over the whole content. Back closes
 * them first and then asks the library to apply its view again.
 */
package com.sylazo.lectorepub.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.sylazo.lectorepub.Configuration;
import com.sylazo.lectorepub.Fragment.BookList;
import com.sylazo.lectorepub.Fragment.SettingsFragment;
import com.sylazo.lectorepub.LectorEpub;
import com.sylazo.lectorepub.R;

import roboguice.RoboGuice;
import roboguice.activity.RoboActionBarActivity;
import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * Pantalla inicial: la biblioteca (BookList) con su menú de listas, orden, búsqueda, ajustes y
 * exploradores de archivos.
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends RoboActionBarActivity implements SearchView.OnQueryTextListener {
    @InjectView(R.id.toolbar)
    private Toolbar toolbar;

    private Configuration configuration;
    /**
     * La lista de libros que se muestra ahora en content_frame.
     */
    private BookList bookList;

    /**
     * Tema de día o de noche según el perfil de color.
     */
    public static int getTheme(Configuration configuration) {
        // For example, a stored NIGHT profile gives R.style.AppThemeNight, and DAY gives
        // R.style.AppTheme.
        return configuration.getColourProfile() == Configuration.ColourProfile.NIGHT
                ? R.style.AppThemeNight : R.style.AppTheme;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //obtenemos la información de configuración, idioma y tema
        configuration = RoboGuice.getInjector(this).getInstance(Configuration.class);
        LectorEpub.changeLanguageSetting(this, configuration);
        // The language and theme must be set before super.onCreate, which inflates the
        // @ContentView layout, or the views would be built with the old theme and locale.
        setTheme(getTheme(configuration));
        super.onCreate(savedInstanceState);
        // The toolbar is injected only once super.onCreate has set the layout, so it is used no
        // earlier than here.
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);
        // On first start the library opens on the full list.
        showBookList("ALL");
    }

    /**
     * Muestra una lista nueva de libros del tipo ALL, RECENT o FAVORITE.
     */
    private void showBookList(String tipo) {
        // A new fragment is created on every call, and the field is updated so that later menu and
        // search calls act on it.
        bookList = new BookList();
        Bundle args = new Bundle();
        args.putString("tipo", tipo);
        bookList.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, bookList).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.buscar).getActionView();
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids that are not listed here fall through to the superclass unchanged.
        switch (item.getItemId()) {
            case R.id.todos:
                showBookList("ALL");
                break;
            case R.id.recientes:
                showBookList("RECENT");
                break;
            case R.id.favoritos:
                showBookList("FAVORITE");
                break;
            case R.id.orden_autor:
                bookList.ordenByAuthor();
                break;
            case R.id.orden_titulo:
                bookList.ordenByTitle();
                break;
            case R.id.orden_lectura:
                bookList.ordenByLastRead();
                break;
            case R.id.archivos:
                startActivity(new Intent(this, LocalFileActivity.class));
                break;
            case R.id.sdcard:
                startActivity(new Intent(this, SdcardActivity.class));
                break;
            case R.id.ajustes:
                showSettings();
                break;
        }
        // The superclass result is returned even for items handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Los ajustes cubren toda la pantalla, con fondo opaco; atrás vuelve a la biblioteca.
     */
    private void showSettings() {
        SettingsFragment settings = new SettingsFragment();
        // This uses the framework fragment manager, not the support one, so its back stack holds
        // only the settings and onBackPressed can test it alone.
        getFragmentManager().beginTransaction().add(android.R.id.content, settings).addToBackStack(null).commit();
        // The transaction runs now, so that getView() below is not null.
        getFragmentManager().executePendingTransactions();
        // Without an opaque background, the library underneath would show through.
        settings.getView().setBackgroundColor(configuration.getBackgroundColor());
    }

    @Override
    public void onBackPressed() {
        // A non-empty back stack here means the settings are open.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
            // la biblioteca aplica la vista (lista o estantería) que se haya elegido
            bookList.setupLibraryView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting does the same as typing: the list is filtered on each change.
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        bookList.setFiltre(newText);
        return true;
    }
}
