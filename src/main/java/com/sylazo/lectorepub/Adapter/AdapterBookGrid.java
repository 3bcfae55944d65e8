/*
 * Feeds a RecyclerView grid with library books, showing only each book's cover. setResult copies
 * rows out of a QueryResult into a private list, keeping only the books whose file name
 * Configuration marks as favorite when asked, and then notifies the view. Every inflated cell
 * sends its clicks through the adapter to the single listener set with setListener, so that
 * listener receives the clicked cell view, not a position.
 */
package com.sylazo.lectorepub.Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sylazo.lectorepub.BasesDatos.LibraryBook;
import com.sylazo.lectorepub.BasesDatos.QueryResult;
import com.sylazo.lectorepub.Configuration;
import com.sylazo.lectorepub.R;

import java.util.ArrayList;

import roboguice.RoboGuice;

public class AdapterBookGrid extends RecyclerView.Adapter<AdapterBookGrid.LibroViewHolder>
    implements View.OnClickListener {

  private Context context;
  private Configuration config;
  private ArrayList<LibraryBook> result;
  private View.OnClickListener listener;

  public static class LibroViewHolder extends RecyclerView.ViewHolder {
    public ImageView portada;
    public LibroViewHolder(View itemView) {
      super(itemView);
      portada = (ImageView) itemView.findViewById(R.id.imagen);
    }
  }

  public AdapterBookGrid(Context context) {
    this.context = context;
    config = RoboGuice.getInjector(context).getInstance(Configuration.class);
    result = new ArrayList<LibraryBook>();
  }

  /**
   * Builds a new list instead of clearing the old one, and reads the QueryResult row by row
   * through getItemAt without keeping or closing it. For example, with 5 rows of which 2 are
   * favorites, isFavorite true leaves 2 items and false leaves 5.
   */
  public void setResult(QueryResult<LibraryBook> result, boolean isFavorite) {
    this.result = new ArrayList<LibraryBook>();
    if (isFavorite) {
      for (int i=0; i<result.getSize(); i++)
        if (config.isFavorite(result.getItemAt(i).getFileName()))
          this.result.add(result.getItemAt(i));
    } else {
      for (int i=0; i<result.getSize(); i++)
        this.result.add(result.getItemAt(i));
    }
    notifyDataSetChanged();
  }

  public void setListener(View.OnClickListener listener) {
    this.listener = listener;
  }

  @Override
  public LibroViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext())
      .inflate(R.layout.item_book_grid, parent, false);
    // The adapter is the click target for every cell, and clicks are dropped while no listener is
    // set.
    itemView.setOnClickListener(this);
    LibroViewHolder vh = new LibroViewHolder(itemView);
    return vh;
  }

  @Override
  public void onBindViewHolder(LibroViewHolder holder, int position) {
    LibraryBook item = result.get(position);
    // Covers are decoded from bytes on every bind and nothing is cached. A null cover shows
    // unknown_cover, so a reused view does not keep the cover of another book.
    if (item.getCoverImage() != null) {
      holder.portada.setImageBitmap(
          BitmapFactory.decodeByteArray(item.getCoverImage(), 0, item.getCoverImage().length));
    } else {
      holder.portada.setImageResource(R.drawable.unknown_cover);
    }
  }

  @Override
  public int getItemCount() {
    return result.size();
  }

  @Override
  public void onClick(View v) {
    if (listener != null)
      listener.onClick(v);
  }
}
