/*
 * Caches the views of one app row, found by id once when the row is inflated and then reused on
 * every recycle.
 */
package com.galratec.appsuninstaller;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galratec.easy.uninstaller.R;

class AppRowHolder {

	final ImageView iconView;
	final TextView titleView;
	final TextView subtitleView;
	final TextView dateView;
	final TextView sizeView;
	final CheckBox checkBox;

	/**
	 * Each lookup expects the row to come from the listview_row layout, which has all six ids.
	 */
	AppRowHolder(View row) {
		iconView = (ImageView) row.findViewById(R.id.icon);
		titleView = (TextView) row.findViewById(R.id.firstLine);
		subtitleView = (TextView) row.findViewById(R.id.secondLine);
		dateView = (TextView) row.findViewById(R.id.thirdLine);
		sizeView = (TextView) row.findViewById(R.id.textSize);
		checkBox = (CheckBox) row.findViewById(R.id.checkBox);
	}
}
