/*
 * Wraps the app's default SharedPreferences, so every instance reads and writes the same store.
 * Enums are saved by name. Per-book values use a key made of a prefix and the file name or path.
 * Setters commit with apply(), which returns before the write reaches disk. Highlights of each
 * book are saved as one JSON string that is rewritten whole on every store.
 */
package com.sylazo.lectorepub;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.google.inject.Inject;
import com.sylazo.lectorepub.Epub.dto.HighLight;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Preferencias del usuario: las que fija SettingsFragment (res/xml/epub_preferencias.xml) y las
 * que guarda la aplicación (favoritos, última posición de lectura).
 */
public class Configuration {
    /**
     * These are saved with name() and read back with valueOf, so renaming a constant would break
     * values already stored.
     */
    public enum ColourProfile {DAY, NIGHT}

    public enum LibraryView {LIBRARY, BOOKCASE}

    private SharedPreferences settings;

    @Inject
    public Configuration(Context context) {
        settings = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getLanguage() {
        // With no saved value the language is "es".
        return settings.getString("language", "es");
    }

    public ColourProfile getColourProfile() {
        // A stored string that is not a constant name makes valueOf throw
        // IllegalArgumentException.
        return ColourProfile.valueOf(settings.getString("colour_profile", ColourProfile.DAY.name()));
    }

    public void setColourProfile(ColourProfile profile) {
        settings.edit().putString("colour_profile", profile.name()).apply();
    }

    public LibraryView getLibraryView() {
        return LibraryView.valueOf(settings.getString("library_view", LibraryView.LIBRARY.name()));
    }

    public int getTextColor() {
        return getColourProfile() == ColourProfile.NIGHT ? Color.LTGRAY : Color.BLACK;
    }

    public int getBackgroundColor() {
        return getColourProfile() == ColourProfile.NIGHT ? Color.BLACK : Color.WHITE;
    }

    public boolean isFavorite(String path) {
        return settings.getBoolean("favorito:" + path, false);
    }

    public void setFavorite(String path) {
        settings.edit().putBoolean("favorito:" + path, true).apply();
    }

    public void removerOfFavorite(String path) {
        // The key is removed rather than set to false, since a missing key already reads as false.
        settings.edit().remove("favorito:" + path).apply();
    }

    /**
     * Guarda la sección (index) y el carácter dentro de ella (position) donde quedó la lectura.
     */
    public void setLastPosition(String fileName, int index, int position) {
        // Both values go through one editor, so they are applied together.
        settings.edit().putInt("indice:" + fileName, index).putInt("posicion:" + fileName, position).apply();
    }

    public int getLastIndex(String fileName) {
        // With no saved place, index 0 and position 0 mean the start of the first section.
        return settings.getInt("indice:" + fileName, 0);
    }

    public int getLastPosition(String fileName) {
        return settings.getInt("posicion:" + fileName, 0);
    }

    /**
     * Subrayados del libro, guardados en JSON: uno por array (index, start, end, text, note,
     * color, date).
     */
    public List<HighLight> getHighLights(String fileName) {
        List<HighLight> highLights = new ArrayList<>();
        try {
            // With no saved value the default "[]" gives an empty list.
            JSONArray array = new JSONArray(settings.getString("subrayados:" + fileName, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONArray h = array.getJSONArray(i);
                // The array positions follow the order used by storeHighlights.
                highLights.add(new HighLight(fileName, h.getInt(0), h.getInt(1), h.getInt(2), h.getString(3),
                        h.getString(4), h.getInt(5), h.getLong(6)));
            }
        } catch (JSONException e) {
            // Stored JSON that is malformed or has the wrong types is raised as an
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
        return highLights;
    }

    public void storeHighlights(String fileName, List<HighLight> highLights) {
        JSONArray array = new JSONArray();
        for (HighLight h : highLights) {
            // The date is written as a long, matching getLong(6) when read.
            array.put(new JSONArray(Arrays.asList(h.getIndex(), h.getStart(), h.getEnd(), h.getText(), h.getNote(),
                    h.getColor(), h.getDate())));
        }
        settings.edit().putString("subrayados:" + fileName, array.toString()).apply();
    }
}
