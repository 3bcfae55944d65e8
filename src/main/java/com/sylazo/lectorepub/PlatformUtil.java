/*
 * Wraps LayoutInflater.from, so callers get an inflater for a context.
 */
package com.sylazo.lectorepub;

import android.content.Context;
import android.view.LayoutInflater;

public class PlatformUtil {
    public static LayoutInflater getLayoutInflater(Context context) {
        return LayoutInflater.from(context);
    }
}
