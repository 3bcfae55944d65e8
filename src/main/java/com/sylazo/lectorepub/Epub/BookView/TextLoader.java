package com.sylazo.lectorepub.Epub.BookView;

import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.google.inject.Inject;

import net.nightwhistler.htmlspanner.HtmlSpanner;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipFile;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.Resource;
import nl.siegmann.epublib.epub.EpubReader;
import roboguice.inject.ContextSingleton;

/**
 * Abre el EPUB con epublib y da el texto de cada sección (del spine) como Spanned.
 * Uno por actividad: el fragmento y el BookView comparten el libro abierto.
 */
@ContextSingleton
public class TextLoader {
    private HtmlSpanner htmlSpanner = new HtmlSpanner();
    private Book book;
    private String fileName;

    /**
     * Nombrado en AnnotationDatabaseImpl, pero RoboGuice 3.0.1 solo examina las clases de las que
     * el registro lista campos, así que no lo llama: de ahí el valor inicial.
     */
    @Inject
    public void setHtmlSpanner(HtmlSpanner htmlSpanner) {
        this.htmlSpanner = htmlSpanner;
    }

    /**
     * Lee el libro; un archivo que no es un EPUB (no es un zip, o sin secciones) da IOException.
     */
    public Book initBook(String fileName) throws IOException {
        // Opening it as a zip only checks the format: a file that is not a zip throws
        // ZipException, an IOException, before epublib reads it.
        new ZipFile(fileName).close();
        Book read;
        try (InputStream in = new FileInputStream(fileName)) {
            read = new EpubReader().readEpub(in);
        }
        // An empty spine leaves nothing to show. When this throws, book and fileName keep their
        // earlier values.
        if (read.getSpine().isEmpty()) {
            throw new IOException("No es un EPUB: " + fileName);
        }
        book = read;
        this.fileName = fileName;
        return book;
    }

    public String getFileName() {
        return fileName;
    }

    public int getSectionCount() {
        return book == null ? 0 : book.getSpine().size();
    }

    /**
     * Texto de la sección. Los enlaces relativos a otra sección del libro llevan a ella en el
     * BookView pulsado; los enlaces web quedan como URLSpan (abren el navegador).
     */
    public Spanned getText(int index) throws IOException {
        // Needs a successful initBook first. The index must be from 0 to getSectionCount() - 1.
        Resource resource = book.getSpine().getResource(index);
        String html = new String(resource.getData(), resource.getInputEncoding());
        // Only the part from the body tag on reaches the spanner, so head content does not become
        // page text. With no body tag the whole file is used.
        int body = html.indexOf("<body");
        Spannable text = htmlSpanner.fromHtml(body < 0 ? html : html.substring(body));
        // The section's folder inside the book, with its final slash: "OEBPS/text/ch1.html" gives
        // "OEBPS/text/", and a href with no slash gives "".
        String dir = resource.getHref().substring(0, resource.getHref().lastIndexOf('/') + 1);
        for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            String href = link.getURL();
            // A colon marks a scheme such as http: or mailto:, so the link is left as a URLSpan.
            if (href.contains(":")) {
                continue;
            }
            // ruta en el libro: sin el ancla, sin "./" y con cada "../" aplicado
            String path = (dir + href.replaceFirst("#.*", "")).replaceAll("(^|/)\\./", "$1");
            // Each pass removes one "name/../" pair or a leading "../" until nothing changes:
            // "OEBPS/text/../img/a.html" becomes "OEBPS/img/a.html".
            for (String anterior = ""; !path.equals(anterior); ) {
                anterior = path;
                path = path.replaceFirst("[^/]*/\\.\\./|^\\.\\./", "");
            }
            // An anchor-only link stays in this section. A path not in the spine gives -1, and the
            // URLSpan is kept.
            int target = href.startsWith("#") ? index : book.getSpine().getResourceIndex(path);
            if (target >= 0) {
                // The new span takes the old one's range and flags before the old one is removed.
                text.setSpan(new SectionLink(target), text.getSpanStart(link), text.getSpanEnd(link), text.getSpanFlags(link));
                text.removeSpan(link);
            }
        }
        // Only the end is trimmed, so offsets counted from the start of the section stay the same.
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return (Spanned) text.subSequence(0, end);
    }

    /**
     * Enlace a otra sección del libro.
     */
    private static class SectionLink extends ClickableSpan {
        private final int index;

        SectionLink(int index) {
            this.index = index;
        }

        /**
         * The widget must be a BookView; the cast throws for any other view.
         */
        @Override
        public void onClick(View widget) {
            ((BookView) widget).showSection(index, 0);
        }
    }
}
