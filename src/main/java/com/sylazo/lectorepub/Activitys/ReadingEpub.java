package com.sylazo.lectorepub.Activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.inject.Inject;
import com.sylazo.lectorepub.Configuration;
import com.sylazo.lectorepub.Fragment.ReadingFragmentEpub;
import com.sylazo.lectorepub.LectorEpub;
import com.sylazo.lectorepub.R;

import java.io.File;

import roboguice.RoboGuice;
import roboguice.activity.RoboActionBarActivity;
import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * Clase que gestiona la vista en donde se leerá el EPUB.
 * <p>
 * Contiene la barra de herramientas que permite acceder a las diferentes funcionalidades que puede realizar un usuario.
 *
 */
@ContentView(R.layout.activity_reading_epub)
public class ReadingEpub extends RoboActionBarActivity implements SearchView.OnQueryTextListener {
    /**
     * TAG para el LOG
     */
    private String TAG = ReadingEpub.class.getName();
    /**
     * variable que contiene las preferencias de configuración para el usuario
     */
    private Configuration configuration;

    private File file;
    /**
     * Barra de herramientas para acceder a las funcionalidades.
     */
    @InjectView(R.id.toolbar)
    private Toolbar toolbar;

    /**
     * publicidad que aparece al salir de la vista del EPUB
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Fragmento que contiene la vista en donde se lee el EPUB.
     */
    @Inject
    private ReadingFragmentEpub fragment;

    /**
     * Language and theme are applied before super.onCreate so the inflated content view and
     * toolbar pick them up; moving setTheme after super.onCreate leaves the first layout in the
     * default theme.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //obtenemos la información de configuración
        configuration = RoboGuice.getInjector(this).getInstance(Configuration.class);
        //cambiamos de idioma
        LectorEpub.changeLanguageSetting(this, configuration);
        //configuramos el tema
        setTheme(MainActivity.getTheme(configuration));
        super.onCreate(savedInstanceState);
        //configuramos la barra de herramientas
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_action_back));
        toolbar.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).start();
        //iniciamos la barra de herramientas
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        hideToolbar();
        //listener para la barra de navegación
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        //configuramos los anuncios intersticiales
        MobileAds.initialize(this, getString(R.string.ad_app_id));
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.intersticial_ad_unit_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.d(TAG, "close publicidad");
            }
        });
        // A load is requested only when none is in progress or done, so a second request is not
        // stacked on the same ad object.
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
        //obtenemos la ruta del archivo
        String fileName = getIntent().getData().getPath();
        //obtenemos el archivo
        try {
            file = new File(fileName);
        } catch (Exception e) {
            Log.d("debug", "ERROR AL OBTENER EL ARCHIVO EPUB ");
        }
        // On recreation the fragment manager restores the existing fragment, so it is added only
        // on a fresh start to avoid two copies in content_frame.
        if (savedInstanceState == null) {
            //iniciamos el fragmento
            fragment.setArguments(savedInstanceState);
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, fragment).commit();
        }
    }

    /**
     * All touches on the activity go to the fragment, which decides whether they are consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return fragment.onTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Keys the fragment consumes stop here; all others fall through to the default activity
        // handling, so the back key still reaches onBackPressed unless the fragment takes it.
        return fragment.dispatchKeyEvent(event) ? true : super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // The fragment decides whether back leaves the screen; when it returns false nothing
        // closes and no ad is shown.
        if (fragment.onBackPressed()) {
            super.onBackPressed();
            // The ad is shown only if loading already finished; an ad still loading is skipped
            // rather than awaited.
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

    /*
    * Creando el menu para el sistema
    * */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_epub, menu);
        MenuItem item = menu.findItem(R.id.modo_night);
        // The icon shows the mode the button switches to: a day icon while the night profile is
        // active.
        if (configuration.getColourProfile() == Configuration.ColourProfile.NIGHT) {
            item.setIcon(getResources().getDrawable(R.drawable.ic_action_day));
        } else {
            item.setIcon(getResources().getDrawable(R.drawable.ic_action_nigth));
        }
        //asignar el item que se encarga de compartir
        MenuItem shareItem = menu.findItem(R.id.action_share);
        // Assumes menu_epub declares a ShareActionProvider on action_share; otherwise the cast or
        // the call fails.
        ShareActionProvider myShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareItem);
        myShareActionProvider.setShareIntent(getIntentShare());

        // configuramos el buscador
        MenuItem searchItem = menu.findItem(R.id.buscar);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint("Buscar...");
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The new colour profile is stored before the restart so the recreated activity reads
            // it in onCreate.
            case R.id.modo_night:
                if (configuration.getColourProfile() == Configuration.ColourProfile.NIGHT) {
                    Log.d("debug", "DE NOCHE ");
                    configuration.setColourProfile(Configuration.ColourProfile.DAY);
                    //reiniciamos la actividad
                    fragment.restartActivity();
                } else {
                    Log.d("debug", "DE DIA ");
                    configuration.setColourProfile(Configuration.ColourProfile.NIGHT);
                    fragment.restartActivity();
                }
                break;
            case R.id.add_bookmark:
                //agregamos un bookmark
                fragment.addBokmark();
                break;
            case R.id.list_marcadores:
                //mostramos la lista de los bookmarks
                fragment.showDialogoBookmark();
                break;
            case R.id.list_highlights:
                //mostramos la lista de los highlights
                fragment.showDialogoHighlights();
                break;
            case R.id.favorite:
                // Favourites are keyed by absolute path, so the same book opened through another
                // path counts as a separate entry.
                if (configuration.isFavorite(file.getAbsolutePath())) {
                    removerFavorite();
                } else {
                    storeFavorite();
                }
                break;
            // The toolbar is hidden before reading aloud starts.
            case R.id.tts:
                hideToolbar();
                fragment.startTextToSpeech();
                break;
        }
        // Handled items still reach the superclass, so the call is made for every item, including
        // unmatched ones.
        return super.onOptionsItemSelected(item);
    }

    /**
     * guarda en las preferencias el libro favorito
     */
    private void storeFavorite() {
        configuration.setFavorite(file.getAbsolutePath());
        Toast.makeText(getApplicationContext(), "libro favorite", Toast.LENGTH_SHORT).show();
    }

    /**
     * Mandamos las acciones de MediaButton al fragmento para que sean procesadas
     * este evento puede ser originado del action bar
     *
     * @param view generado por el boton del action bar
     */
    public void onMediaButtonEvent(View view) {
        fragment.onMediaButtonEvent(view.getId());
    }

    /**
     * Método que permite ocultar la barra de herramientas
     */
    public void hideToolbar() {
        getSupportActionBar().hide();
    }

    /**
     * Método que permite mostrar la barra de herramientas
     */
    public void showToolbar() {
        getSupportActionBar().show();
    }

    /*
    * Method that allows get a intent with the share action
    * */
    public Intent getIntentShare() {
        // The share intent points at the local file of the open book; the MIME type declared is
        // EPUB.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        Uri uri = Uri.fromFile(file);
        shareIntent.setType("application/epub+zip");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        return shareIntent;
    }

    /**
     * mensaje para eliminar un libro de la lista de los favorite
     */
    private void removerFavorite() {
        //confirmamos con un mensaje
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
        dialogo1.setTitle(R.string.favorite);
        dialogo1.setMessage(R.string.msg_favorite);
        dialogo1.setCancelable(false);
        dialogo1.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogo1, int id) {
                configuration.removerOfFavorite(file.getAbsolutePath());
            }
        });
        dialogo1.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogo1, int id) {
            }
        });
        dialogo1.show();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        fragment.performSearch(query);
        // Returning false leaves the SearchView's default submit behaviour in place after the
        // search is passed on.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
