/*
 * Shows a preference screen whose entries come from the epub_preferencias XML resource, loaded in
 * onCreate after the superclass has done its own setup.
 */
package com.sylazo.lectorepub.Fragment;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.sylazo.lectorepub.R;

public class SettingsFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Load the preferences from an XML resource
        addPreferencesFromResource(R.xml.epub_preferencias);
    }
}
