/*
 * Caches the icon, title and subtitle views of one ignore-list row, found by id once when the row
 * is inflated.
 */
package com.galratec.appsuninstaller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galratec.easy.uninstaller.R;

class IgnoreRowHolder {
	final ImageView iconView;
	final TextView titleView;
	final TextView subtitleView;

	IgnoreRowHolder(View row) {
		iconView = (ImageView) row.findViewById(R.id.icon);
		titleView = (TextView) row.findViewById(R.id.firstLine);
		subtitleView = (TextView) row.findViewById(R.id.secondLine);
	}
}
