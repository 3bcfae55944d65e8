package com.sylazo.lectorepub.Epub;

import com.google.inject.Inject;
import com.sylazo.lectorepub.Configuration;
import com.sylazo.lectorepub.Epub.dto.HighLight;

import java.util.List;

/**
 * Subrayados de cada libro, guardados a través de Configuration.
 */
public class HighlightManager {
    /**
     * Colores que se pueden elegir (el primero es el de un subrayado nuevo), en el orden del
     * array colores_subrayado.
     */
    public static final int[] COLORES = {0x80FFFF00, 0x8000FF00, 0x8000BFFF, 0x80FF69B4};

    @Inject
    private Configuration config;

    public List<HighLight> getHighLights(String fileName) {
        return config.getHighLights(fileName);
    }

    /**
     * A new highlight gets an empty note, the first color and the current time in milliseconds.
     * store() later finds it by that time. start and end are offsets in the section.
     */
    public void registerHighlight(String fileName, String text, int index, int start, int end) {
        List<HighLight> highLights = getHighLights(fileName);
        highLights.add(new HighLight(fileName, index, start, end, text, "", COLORES[0], System.currentTimeMillis()));
        config.storeHighlights(fileName, highLights);
    }

    /**
     * Guarda la nota y el color de un subrayado.
     */
    public void updateHighLight(HighLight highLight) {
        store(highLight, false);
    }

    public void removeHighLight(HighLight highLight) {
        store(highLight, true);
    }

    /**
     * Reemplaza (o quita) el subrayado guardado con la misma fecha.
     */
    private void store(HighLight highLight, boolean remove) {
        // Works on the list read again from Configuration, and the object passed in takes the
        // place of the match.
        List<HighLight> highLights = getHighLights(highLight.getFileName());
        for (int i = 0; i < highLights.size(); i++) {
            // Only the first entry with the same date is replaced or removed. If none matches, the
            // list is stored back unchanged.
            if (highLights.get(i).getDate() == highLight.getDate()) {
                if (remove) {
                    highLights.remove(i);
                } else {
                    highLights.set(i, highLight);
                }
                break;
            }
        }
        config.storeHighlights(highLight.getFileName(), highLights);
    }
}
