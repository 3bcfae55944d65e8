// Stand-in for the support library's ListFragment: drives the ListView (android.R.id.list) of the fragment's view.
package android.support.v4.app;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListFragment extends Fragment {

    public ListView getListView() {
        return (ListView) getView().findViewById(android.R.id.list);
    }

    /** Sets the adapter on the list and routes its item clicks to onListItemClick. */
    public void setListAdapter(ListAdapter adapter) {
        // Needs the view, unlike the library's setListAdapter.
        ListView list = getListView();
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, v, position, id) -> onListItemClick(list, v, position, id));
    }

    public void onListItemClick(ListView l, View v, int position, long id) {
    }
}
