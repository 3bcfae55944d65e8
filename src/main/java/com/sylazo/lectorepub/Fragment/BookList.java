/*
 * Shows the user's books in two views at once: a ListView and a RecyclerView grid, held in a
 * ViewSwitcher. The "tipo" fragment argument picks the query, which runs first in
 * onActivityCreated; setFiltre later reruns the same query with a filter. setupList gives one
 * QueryResult to both adapters, so list and grid positions match. Taps in either view open the
 * file in the EPUB or PDF reader activity.
 */
package com.sylazo.lectorepub.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.google.inject.Inject;
import com.sylazo.lectorepub.Activitys.ReadingEpub;
import com.sylazo.lectorepub.Activitys.ReadingPdf;
import com.sylazo.lectorepub.Adapter.AdapterBookGrid;
import com.sylazo.lectorepub.Adapter.AdapterBookList;
import com.sylazo.lectorepub.BasesDatos.LibraryBook;
import com.sylazo.lectorepub.BasesDatos.LibraryService;
import com.sylazo.lectorepub.BasesDatos.QueryResult;
import com.sylazo.lectorepub.Configuration;
import com.sylazo.lectorepub.MargenDecoracion;
import com.sylazo.lectorepub.R;

import java.io.File;

import roboguice.RoboGuice;
import roboguice.fragment.RoboListFragment;
import roboguice.inject.InjectView;

public class BookList extends RoboListFragment {
    private static final String TAG = BookList.class.getName();
    /**
     * ALL, RECENT o FAVORITE: decide what setFiltre and setupList do for this fragment.
     */
    private String tipo;
    private AdapterBookGrid adapterGrid;
    private AdapterBookList adapterList;
    private boolean isFavorite;
    @InjectView(R.id.libraryGrid)
    private RecyclerView recycler;
    @Inject
    private LibraryService libraryService;
    @Inject
    private Configuration config;
    @InjectView(R.id.lib)
    private ViewSwitcher switcher;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Members are injected here, so libraryService and config are ready before
        // onActivityCreated runs the first query.
        RoboGuice.injectMembers(getContext(),this);
        adapterList = new AdapterBookList(getContext());
        adapterGrid = new AdapterBookGrid(getContext());

        // Grid taps reach onClick through the adapter's listener, while list taps arrive through
        // onListItemClick.
        adapterGrid.setListener(this::onClick);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_list,container,false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The argument bundle must carry "tipo", or the equals calls below throw; any value other
        // than the three handled leaves both views without an adapter.
        tipo = getArguments().getString("tipo");
        isFavorite = false;

        recycler.setHasFixedSize(true);
        recycler.addItemDecoration(new MargenDecoracion(getContext()));
        setupLibraryView();

        if (tipo.equals("ALL")) {
            setupList(libraryService.findAllByTitle(null));
        } else  if (tipo.equals("RECENT")) {
            setupList(libraryService.findAllByLastRead(null));
        } else if (tipo.equals("FAVORITE")) {
            isFavorite = true;
            // FAVORITE runs the same last-read query as RECENT and differs only in passing
            // isFavorite to the adapters, and in having no five-book limit.
            setupList(libraryService.findAllByLastRead(null));
        }

    }

    private void setupList(QueryResult<LibraryBook> all) {
        Log.d(TAG,"numero de libros en fragmnt "+all.getSize());
        // The limit depends on tipo, not on the query, so the ordenBy methods and setFiltre also
        // cap a RECENT fragment at five books.
        if (tipo.equals("RECENT")) {
            all.setLimit(5);
        }
        // Both adapters get the same result object, which the click handlers rely on when they map
        // a grid position to a list item.
        adapterList.setResult(all, isFavorite);
        setListAdapter(adapterList);

        adapterGrid.setResult(all, isFavorite);
        recycler.setAdapter(adapterGrid);

    }

    /**
     * Any exception is swallowed, so on failure the views keep their current contents.
     */
    public void ordenByAuthor(){
        try {
            setupList(libraryService.findAllByAuthor(""));
        } catch (Exception e) {
        }
    }
    public void ordenByTitle(){
        try {
            setupList(libraryService.findAllByTitle(""));
        } catch (Exception e) {
        }
    }
    public void ordenByLastRead(){
        try {

            setupList(libraryService.findAllByLastRead(""));
        } catch (Exception e) {
        }
    }

    /**
     * BOOKCASE shows child 1 and any other setting shows child 0; showNext flips between the two
     * children, so it is called only when the wrong one is visible.
     */
    public void setupLibraryView(){
        if (switcher != null) {
            if (config.getLibraryView() == Configuration.LibraryView.BOOKCASE) {
                if (switcher.getDisplayedChild() == 0) {
                    switcher.showNext();
                }
            } else {
                if (switcher.getDisplayedChild() == 1) {
                    switcher.showNext();
                }
            }
        }
    }

    private void openBook(String path) {
        Log.d("debug","OPEN BOOK");
        Intent openBook = new Intent(getActivity(), ReadingEpub.class);
        openBook.setData(Uri.fromFile(new File(path)));
        // Request code 1 marks an EPUB launch; the PDF path uses 0.
        startActivityForResult(openBook, 1);
    }

    private void openBookPdf(String path) {
        Log.d("debug","OPEN PDF");

        Intent openBook = new Intent(getActivity(), ReadingPdf.class);
        openBook.setData(Uri.fromFile(new File(path)));
        startActivityForResult(openBook, 0);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        LibraryBook book = adapterList.getItem(position);
        // The test finds ".epub" anywhere in the file name, and every other file goes to the PDF
        // reader.
        if (book.getFileName().contains(".epub")) {
            openBook(book.getFileName());
        } else {
            openBookPdf(book.getFileName());
        }
    }
    public  void onClick(View v) {
        // The grid position is looked up in adapterList, which is valid because setupList loads
        // both adapters from the same result.
        int position = recycler.getChildPosition(v);
        LibraryBook book = adapterList.getItem(position);
        if (book.getFileName().contains(".epub")) {
            openBook(book.getFileName());
        } else {
            openBookPdf(book.getFileName());
        }
    }


    /**
     * Reruns the query chosen by tipo with the given filter; for an unknown tipo nothing is
     * reloaded.
     */
    public void setFiltre(String filtre){
        if (tipo.equals("ALL")){
            setupList(libraryService.findAllByTitle(filtre));

        } else  if (tipo.equals("RECENT")){
            setupList(libraryService.findAllByLastRead(filtre));


        } else if (tipo.equals("FAVORITE")){
            setupList(libraryService.findAllByLastRead(filtre));

        }
    }
}
