/*
 * Binds a list of FileEntry objects to rows of the picker's ListView, showing each entry's icon,
 * name and type label. A recycled row view is reused when the list passes one in, and the row
 * layout is inflated otherwise. The same list goes to the ArrayAdapter superclass and is kept in
 * items, so getEntry, getItem and getView all read the same entries by position.
 */
package com.evsalia.filepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class FileListAdapter extends ArrayAdapter {

	private static final int rowLayoutId = LayoutIds.evsalia_filepicker_row;
	private Context context;
	private List<FileEntry> items;

	/**
	 * Creates directory adapter 
	 * @param context
	 * @param items not null list of FileEntry
	 */
	public FileListAdapter(Context context, List<FileEntry> items) {
		super(context, rowLayoutId, items);
		this.context = context;
		this.items = items;
	}

	/**
	 * Position must be within the list, or List.get throws.
	 */
	public FileEntry getEntry(int position) {
		return items.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = vi.inflate(rowLayoutId, null);
		}

		FileEntry entry = items.get(pos);
		// A null entry leaves a recycled row showing whatever it displayed last.
		if(entry != null) {
			ImageView imageView = (ImageView) view.findViewById(ViewIds.evsalia_filepicker_imageView1);
			TextView namelabel = (TextView) view.findViewById(ViewIds.evsalia_filepicker_textView1);
			TextView typelabel = (TextView) view.findViewById(ViewIds.evsalia_filepicker_textView2);

			if(imageView != null) {
				imageView.setImageResource(entry.getIconResource());
			}

			if(namelabel != null) {
				namelabel.setText(entry.getName());
			}

			if(typelabel != null) {
				typelabel.setText(entry.getTypeLabel());
			}
		}
		return view;
	}

}
