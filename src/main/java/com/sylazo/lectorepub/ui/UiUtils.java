package com.sylazo.lectorepub.ui;

public class UiUtils {

    /**
     * acción sin parámetros, p. ej. al pulsar un elemento de una lista
     */
    public interface Action {
        /**
         * Takes and returns nothing, so any state must come from the implementing object.
         */
        void perform();
    }
}
