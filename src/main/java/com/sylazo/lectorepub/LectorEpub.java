package com.sylazo.lectorepub;

import android.content.Context;
import android.content.res.Resources;

import java.util.Locale;

public class LectorEpub {
    /**
     * Aplica el idioma configurado a los recursos del contexto; se llama antes de super.onCreate.
     */
    public static void changeLanguageSetting(Context context, Configuration configuration) {
        Resources resources = context.getResources();
        android.content.res.Configuration config = resources.getConfiguration();
        // The locale is built from the stored language code alone, so no country variant is
        // applied.
        config.setLocale(new Locale(configuration.getLanguage()));
        // Only resources loaded after this call use the new locale.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
