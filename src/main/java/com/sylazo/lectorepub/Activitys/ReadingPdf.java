/*
 * Shows a PDF for reading: the injected ReadingPdfFragment is placed in content_frame under a
 * toolbar whose back arrow acts like the system back button. It uses the same language and night
 * or day theme rules as MainActivity.
 */
package com.sylazo.lectorepub.Activitys;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.google.inject.Inject;
import com.sylazo.lectorepub.Configuration;
import com.sylazo.lectorepub.Fragment.ReadingFragmentPdf;
import com.sylazo.lectorepub.LectorEpub;
import com.sylazo.lectorepub.R;

import roboguice.RoboGuice;
import roboguice.activity.RoboActionBarActivity;
import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * Vista en donde se lee un PDF: el archivo llega como dato del intent.
 */
@ContentView(R.layout.activity_reading_pdf)
public class ReadingPdf extends RoboActionBarActivity {
    /**
     * RoboGuice provides this fragment when the activity is created.
     */
    @Inject
    private ReadingFragmentPdf fragment;

    private Configuration configuration;

    @InjectView(R.id.toolbar)
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //obtenemos la información de configuración, idioma y tema
        configuration = RoboGuice.getInjector(this).getInstance(Configuration.class);
        LectorEpub.changeLanguageSetting(this, configuration);
        // The theme is set before super.onCreate so that the inflated layout uses it.
        setTheme(MainActivity.getTheme(configuration));
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_action_back));
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // After a recreation the fragment manager restores the fragment itself, and adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, fragment).commit();
        }
    }
}
