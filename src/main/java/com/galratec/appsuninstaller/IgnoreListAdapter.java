/*
 * Lists the apps in the ignore store that are still installed, sorted by title ignoring case. The
 * list is built once in the constructor. removeItem takes an app off both the list and the store,
 * so it shows again in the main list after its next refilter.
 */
package com.galratec.appsuninstaller;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galratec.easy.uninstaller.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

public class IgnoreListAdapter extends BaseAdapter {

	private final IgnoreListStore store;
	private final PackageManager packageManager;
	private final LayoutInflater inflater;
	private ArrayList items;

	public IgnoreListAdapter(Activity activity, IgnoreListStore store) {
		this.inflater = activity.getLayoutInflater();
		this.store = store;
		packageManager = activity.getPackageManager();
		ArrayList items = new ArrayList();
		// Iterates over a copy of the store's keys, so removing stale entries below does not
		// disturb the iteration.
		HashSet packages = store.getPackages();
		for (Iterator iterator = packages.iterator(); iterator.hasNext(); ) {
			String packageName = (String) iterator.next();
			try {
				PackageInfo info = packageManager.getPackageInfo(packageName, 0);
				AppInfo appInfo = new AppInfo(packageManager, info);
				items.add(appInfo);
			} catch (PackageManager.NameNotFoundException nfe) {
				// A package that is no longer installed is dropped from the store instead of being
				// listed.
				this.store.removePackage(packageName);
			}
		}
		// Sorts by title ignoring case, so the order depends on neither set iteration nor letter
		// case.
		Collections.sort(items, new NameComparator(this));
		this.items = items;
	}

	public AppInfo getItemAt(int position) {
		return (AppInfo) items.get(position);
	}

	/**
	 * Un-ignores the app by removing its row and its store entry together.
	 */
	public void removeItem(int position) {
		AppInfo appInfo = (AppInfo) items.remove(position);
		store.removePackage(appInfo.info.packageName);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, and it shifts after each removal.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		IgnoreRowHolder holder;
		if (convertView == null) {
			// A new row is inflated only when no recycled view is offered.
			view = inflater.inflate(R.layout.listview_ignore_row, parent, false);

			// We can reuse views
			holder = new IgnoreRowHolder(view);
			view.setTag(holder);
		} else {
			holder = (IgnoreRowHolder) view.getTag();
		}

		AppInfo ai = getItemAt(position);
		holder.iconView.setImageDrawable(ai.info.applicationInfo.loadIcon(packageManager));
		holder.titleView.setText(ai.title);
		holder.subtitleView.setText(ai.displayName);

		return view;
	}
}
