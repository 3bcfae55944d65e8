/*
 * Inflates the PDF reading layout and, once its views exist, loads into the injected PDFView the
 * file whose path comes from the data URI of the intent that started the hosting activity.
 */
package com.sylazo.lectorepub.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.joanzapata.pdfview.PDFView;
import com.sylazo.lectorepub.R;

import java.io.File;

import roboguice.fragment.RoboFragment;
import roboguice.inject.InjectView;

/**
 * Muestra en el PDFView el archivo que recibió la actividad.
 */
public class ReadingFragmentPdf extends RoboFragment {
    @InjectView(R.id.pdfView)
    private PDFView pdfView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reading_pdf, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The super call must come first: RoboFragment fills the @InjectView fields there, so
        // pdfView is only set after it returns.
        super.onViewCreated(view, savedInstanceState);
        File file = new File(getActivity().getIntent().getData().getPath());
        pdfView.fromFile(file).load();
    }
}
