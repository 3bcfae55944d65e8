/*
 * Shows a list of File entries, each with its name and a folder or file icon chosen by
 * File.isDirectory. The list passed to the constructor is the adapter's backing store, so
 * setListFile clears and refills that same object and the caller's list changes with it.
 */
package com.sylazo.lectorepub.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylazo.lectorepub.PlatformUtil;
import com.sylazo.lectorepub.R;

import java.io.File;
import java.util.ArrayList;

public class AdapterFile extends ArrayAdapter {
  private Context context;
  private ArrayList<File> listFile;

  public AdapterFile (Context context, ArrayList<File> listFile) {
    super(context, R.layout.item_file);
    this.context = context;
    this.listFile = listFile;
  }

  public void setListFile(ArrayList<File> list) {
    this.listFile.clear();
    this.listFile.addAll(list);
    notifyDataSetChanged();
  }

  public File getItem(int position) {
    return listFile.get(position);
  }

  public int getCount() {
    return listFile.size();
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    File file = getItem(position);
    View view = convertView;

    if (convertView == null) {
      // Inflated with no parent, so the layout parameters of the item_file root are not resolved
      // against the list.
      view = PlatformUtil.getLayoutInflater(context).inflate(R.layout.item_file, null);
    }

    TextView titulo = (TextView)view.findViewById(R.id.title);
    titulo.setText(file.getName());
    // Both branches set the icon, so a recycled row never keeps the other kind of icon.
    if (file.isDirectory()) {
      ((ImageView)view.findViewById(R.id.icono)).setImageDrawable(context.getResources()
              .getDrawable(R.drawable.ic_file_folder));
    } else {
      ((ImageView)view.findViewById(R.id.icono)).setImageDrawable(context.getResources().getDrawable(R.drawable.ic_file));
    }
    return view;
  }
}
