/*
 * Lists NavigationCallback entries as rows with a title and a subtitle in the list_subitem layout.
 * The given list is used directly as the data, and getCount and getItem read from it rather than
 * from the ArrayAdapter's own storage.
 */
package com.sylazo.lectorepub.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sylazo.lectorepub.Epub.BookView.NavigationCallback;
import com.sylazo.lectorepub.PlatformUtil;
import com.sylazo.lectorepub.R;

import java.util.List;

public class AdapterNavigation extends ArrayAdapter {
  private List<NavigationCallback> list;
  private Context context;

  public AdapterNavigation(Context context, List<NavigationCallback> list) {
    super(context, R.layout.list_subitem);
    this.context = context;
    this.list = list;
  }

  public int getCount() {
    return list.size();
  }

  public NavigationCallback getItem(int index) {
    return list.get(index);
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    NavigationCallback task = getItem(position);

    View view = convertView;
    if (view == null) {
      // Recycled rows are reused as they are, and both texts are overwritten on every call, so no
      // earlier entry's text remains.
      view = PlatformUtil.getLayoutInflater(getContext()).inflate(R.layout.list_subitem,
          parent, false);
    }

    TextView titleView = (TextView)view.findViewById(R.id.itemText);
    titleView.setText(task.getTitle());
    TextView subtitleView = (TextView)view.findViewById(R.id.subtitleText);
    subtitleView.setText(task.getSubtitle());

    return view;
  }
}
