/*
 * Backs a ListView of library books, one row per book with its cover, title and last-read value.
 * The books are kept in a private list rather than in the ArrayAdapter's own storage, so getCount,
 * getItem and clear are overridden to work on that list. setResult fills it from a QueryResult and
 * keeps only the favorites from Configuration when asked.
 */
package com.sylazo.lectorepub.Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylazo.lectorepub.BasesDatos.LibraryBook;
import com.sylazo.lectorepub.BasesDatos.QueryResult;
import com.sylazo.lectorepub.Configuration;
import com.sylazo.lectorepub.R;

import java.util.ArrayList;

import roboguice.RoboGuice;

public class AdapterBookList extends ArrayAdapter<LibraryBook> {
  private Context context;
  private Configuration config;
  private ArrayList<LibraryBook> result;

  public AdapterBookList(Context context) {
    super(context, R.layout.item_book_list);
    this.context = context;
    result = new ArrayList<LibraryBook>();
    config = RoboGuice.getInjector(context).getInstance(Configuration.class);
  }

  public void setResult(QueryResult<LibraryBook> result, boolean isFavorite) {
    this.result= new ArrayList<LibraryBook>();
    for (int i=0;i<result.getSize();i++) {
      // A row is added when favorites are not requested, or when they are and the book's file name
      // is a favorite.
      if (isFavorite && config.isFavorite(result.getItemAt(i).getFileName())) {
        this.result.add(result.getItemAt(i));
      } else if (!isFavorite) {
        this.result.add(result.getItemAt(i));
      }
    }
    notifyDataSetChanged();
  }

  public void clear() {
    this.result = new ArrayList<LibraryBook>();
    notifyDataSetChanged();
  }

  public int getCount() {
    return result.size();
  }

  public LibraryBook getItem(int index) {
    return result.get(index);
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    return getView(position, result.get(position), convertView, parent);
  }

  private View getView(int position, LibraryBook item, View view, ViewGroup viewGroup) {
    if (view == null)
      view = LayoutInflater.from(context).inflate(R.layout.item_book_list, viewGroup, false);
    ImageView imagen = (ImageView)view.findViewById(R.id.imagen);
    TextView titulo = (TextView) view.findViewById(R.id.titulo);
    TextView last_read = (TextView) view.findViewById(R.id.last_read);

    // Any exception while decoding, including the one a null cover array raises on length, falls
    // back to unknown_cover, which also replaces a recycled row's previous cover.
    try {
      imagen.setImageBitmap(BitmapFactory.decodeByteArray(item.getCoverImage(), 0, item.getCoverImage().length));
    } catch (Exception e)  {
      imagen.setImageResource(R.drawable.unknown_cover);
    }

    titulo.setText(item.getTitle());
    // getLastRead is shown as its plain String.valueOf text, with no further formatting.
    last_read.setText(String.valueOf(item.getLastRead()));

    return view;
  }
}
