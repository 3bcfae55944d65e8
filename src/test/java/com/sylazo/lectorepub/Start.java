package com.sylazo.lectorepub;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import com.sylazo.lectorepub.Activitys.MainActivity;
import com.sylazo.lectorepub.Activitys.ReadingEpub;
import com.sylazo.lectorepub.BasesDatos.LibraryBook;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not part of the test suite): runs the app on Robolectric and prints
 * what it shows; with -Dbook=PATH it first opens that book in ReadingEpub and prints its page.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        // The path comes from -Dbook. Without it, only MainActivity is shown.
        String book = System.getProperty("book");
        if (book != null) {
            ReadingEpub reading = Robolectric.buildActivity(ReadingEpub.class,
                    new Intent().setData(Uri.fromFile(new File(book)))).setup().get();
            // Idling lets work posted while opening the book run before the page text is printed.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("ReadingEpub: " + ((TextView) reading.findViewById(R.id.bookView)).getText());
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("MainActivity: " + ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        // This assumes the list uses android.R.id.list and that every item is a LibraryBook.
        ListView list = (ListView) main.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            System.out.println("- " + ((LibraryBook) list.getAdapter().getItem(i)).getTitle());
        }
    }
}
