/*
 * Writes small EPUB files with epublib for tests. Each book gets title and author metadata and a
 * 4x4 PNG cover. Each argument becomes one XHTML section wrapped in a minimal document.
 * paragraphs() builds section bodies long enough to span several pages.
 */
package com.sylazo.lectorepub;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import nl.siegmann.epublib.domain.Author;
import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.Resource;
import nl.siegmann.epublib.epub.EpubWriter;

/**
 * Libros EPUB de prueba: secciones s0.xhtml, s1.xhtml... con el cuerpo HTML dado, NCX y portada.
 */
public class TestBooks {

    public static File epub(File dir, String title, String author, String... sectionsHtml) throws IOException {
        Book book = new Book();
        book.getMetadata().addTitle(title);
        book.getMetadata().addAuthor(new Author(author));
        ByteArrayOutputStream cover = new ByteArrayOutputStream();
        // A blank 4x4 ARGB bitmap compressed to PNG serves as the cover. Its pixels do not matter.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, cover);
        book.setCoverImage(new Resource(cover.toByteArray(), "cover.png"));
        for (int i = 0; i < sectionsHtml.length; i++) {
            String html = "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>" + title
                    + "</title></head><body>" + sectionsHtml[i] + "</body></html>";
            // The section title is "Sección i" and the resource is named s0.xhtml, s1.xhtml and so
            // on. The HTML is encoded as UTF-8.
            book.addSection("Sección " + i, new Resource(html.getBytes("UTF-8"), "s" + i + ".xhtml"));
        }
        // The file is named after the title, so a second book with the same title in the same
        // folder overwrites the first.
        File file = new File(dir, title + ".epub");
        // try-with-resources closes the stream even if the write throws.
        try (OutputStream out = new FileOutputStream(file)) {
            new EpubWriter().write(book, out);
        }
        return file;
    }

    /**
     * Cuerpo de sección de varias páginas: count párrafos "name N ...".
     */
    public static String paragraphs(String name, int count) {
        StringBuilder html = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // For example, paragraphs("Uno", 2) gives "<p>Uno 0 lorem ...</p><p>Uno 1 lorem
            // ...</p>". A count of 0 gives an empty string.
            html.append("<p>").append(name).append(' ').append(i)
                    .append(" lorem ipsum dolor sit amet consectetur adipiscing elit sed do eiusmod.</p>");
        }
        return html.toString();
    }
}
