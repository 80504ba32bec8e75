/*
 * Supplies the main list's rows from a shared list of installed apps. visibleApps is rebuilt from
 * allApps whenever the system-app switch or filter text changes, and every position argument
 * indexes visibleApps. Selection lives in each AppInfo's selected flag. The click and checkbox
 * listeners, and the fragment's batch uninstall via getSelectedItems, read and write that flag.
 * Rows recycle views through AppRowHolder tags.
 */
package com.galratec.appsuninstaller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galratec.easy.uninstaller.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * Shows non-ignored apps from allApps, filtered by system flag and title text.
 */
public class AppListAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final IgnoreListStore store;
	private final PackageManager packageManager;
	/**
	 * Uses the device locale's short date style, used for both install and update dates on each
	 * row.
	 */
	private final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
	/**
	 * This is the fragment's own list, so removals here also shrink the list the fragment keeps
	 * across recreation.
	 */
	private final List allApps;
	private final Activity activity;
	/**
	 * It holds the filtered subset in allApps order and is replaced, not edited, on refilter.
	 */
	private ArrayList visibleApps;
	/**
	 * This is set when a size refresh is posted so that at most one is queued from getView.
	 * Nothing in this class clears it.
	 */
	boolean sizeRefreshPosted = false;

	public AppListAdapter(Activity activity, List allApps, boolean showSystemApps, IgnoreListStore store) {
		this.activity = activity;
		this.inflater = activity.getLayoutInflater();
		this.showSystemApps = showSystemApps;
		this.store = store;
		packageManager = activity.getPackageManager();
		this.allApps = allApps;
		filterText = "";
		visibleApps = filterApps(filterText);
	}

	/**
	 * Scans from the end and removes only the first match found, returning whether anything was
	 * removed.
	 */
	private static boolean removeByPackageName(String packageName, List appList) {
		for (int i = appList.size() - 1; i >= 0; i--) {
			AppInfo ai = (AppInfo) appList.get(i);
			if (packageName.equals(ai.info.packageName)) {
				appList.remove(i);
				return true;
			}
		}
		return false;
	}

	private boolean showSystemApps = false;

	private String filterText = "";

	/**
	 * An app is kept only if it passes all three tests: it is not a system app (unless shown), its
	 * package is not in the ignore store, and its title contains the filter ignoring case. For
	 * example, "cam" keeps "Camera" but not "Gallery".
	 */
	@SuppressLint("DefaultLocale") private ArrayList filterApps(String filterText) {
		// Lowercases with the default locale, as the lint suppression allows. Titles are
		// lowercased the same way before matching.
		filterText = filterText.toLowerCase();

		ArrayList filtered = new ArrayList();
		boolean noFilter = TextUtils.isEmpty(filterText);
		for (int i = 0; i < allApps.size(); i++) {
			AppInfo ai = (AppInfo) allApps.get(i);
			if (ai.isSystem() && !showSystemApps) {
				continue;
			}

			if (store.containsPackage(ai.info.packageName)) {
				continue;
			}

			if (noFilter || ai.title.toLowerCase().contains(filterText)) {
				filtered.add(ai);
			}
		}

		return filtered;
	}

	public AppInfo getItemAt(int position) {
		return (AppInfo) visibleApps.get(position);
	}

	/**
	 * The checkbox is updated in place instead of calling notifyDataSetChanged, so the list is not
	 * rebuilt on each tap.
	 */
	public void toggleSelection(View view, int position) {
		AppInfo app = getItemAt(position);
		app.selected = !app.selected;

		Object holderObj = view.getTag();
		if (holderObj instanceof AppRowHolder) {
			AppRowHolder holder = (AppRowHolder) holderObj;
			holder.checkBox.setChecked(app.selected);
		}
	}

	/**
	 * An uninstall may be cancelled, so the package is dropped only when PackageManager no longer
	 * finds it.
	 */
	public void removePackage(String packageName) {

		PackageInfo info = null;
		try {
			info = packageManager.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException nfe) {

		}

		if (info == null) {
			if (removeByPackageName(packageName, allApps)) {
				// A redraw is needed only if the app was visible. An app hidden by the filter
				// leaves the displayed rows unchanged.
				if (removeByPackageName(packageName, visibleApps)) {
					notifyDataSetChanged();
				}
			}
		}
	}

	public void setShowSystemApps(boolean showSys) {

		// An unchanged value returns early to skip a needless rebuild.
		if (showSystemApps == showSys)
			return;

		showSystemApps = showSys;
		refilter();

	}

	public boolean isShowSystemApps() {
		return showSystemApps;
	}

	public void refilter() {
		visibleApps = filterApps(filterText);
		notifyDataSetChanged();
	}

	/**
	 * Removes only from visibleApps and adds the package to the ignore store. The app stays in
	 * allApps, but filterApps skips it on every later refilter.
	 */
	public void removeItem(int position) {
		AppInfo appInfo = (AppInfo) visibleApps.remove(position);
		store.addPackage(appInfo.info.packageName);
		notifyDataSetChanged();
	}

	public void setFilter(String text) {
		// A null filter becomes "" so that the equality check and filterApps both treat it as no
		// filter.
		if (TextUtils.isEmpty(text))
			text = "";
		if (!text.equals(filterText)) {
			filterText = text;
			refilter();
		}
	}

	/**
	 * Only visible apps flip. Apps hidden by the filter keep their selected flag.
	 */
	public void invertSelection() {
		for (Iterator iterator = visibleApps.iterator(); iterator.hasNext(); ) {
			AppInfo ai = (AppInfo) iterator.next();
			ai.selected = !ai.selected;
		}
		notifyDataSetChanged();
	}

	public void clearSelection() {
		for (Iterator iterator = visibleApps.iterator(); iterator.hasNext(); ) {
			AppInfo ai = (AppInfo) iterator.next();
			ai.selected = false;
		}
		notifyDataSetChanged();
	}

	/**
	 * Pushes in visible order, so the caller's peek and pop reach the lowest selected row first.
	 * An empty stack means nothing is selected.
	 */
	public Stack getSelectedItems() {
		Stack items = new Stack();
		for (int i = 0; i < visibleApps.size(); i++) {
			AppInfo ai = (AppInfo) visibleApps.get(i);
			if (ai.selected)
				items.push(ai);
		}
		return items;
	}

	@Override
	public int getCount() {
		return visibleApps.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes whenever visibleApps is rebuilt.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		AppRowHolder holder;
		// A new row is inflated only when no recycled view is offered.
		if (convertView == null) {
			view = inflater.inflate(R.layout.listview_row, parent, false);

			// We can reuse views!
			holder = new AppRowHolder(view);
			view.setTag(holder);
		} else {
			holder = (AppRowHolder) view.getTag();
		}

		AppInfo ai = getItemAt(position);
		holder.iconView.setImageDrawable(ai.info.applicationInfo.loadIcon(packageManager));
		holder.titleView.setText(ai.title);
		holder.subtitleView.setText(ai.displayName);
		// For example, "I:1/2/20 U:3/4/21" shows the install date and then the last update date.
		String dateText = String.format("I:%s U:%s", dateFormat.format(new Date(ai.info.firstInstallTime)),
										dateFormat.format(new Date(ai.info.lastUpdateTime)));
		holder.dateView.setText(dateText);
		// A size still being fetched is shown blank, and the list is redrawn shortly to show it.
		boolean sizePending = ai.sizeTask != null && !ai.sizeTask.isDone();
		long size = ai.getSize();
		if (sizePending && !sizeRefreshPosted) {
			sizeRefreshPosted = true;
			parent.postDelayed(new SizeRefreshRunnable(this), 500);
		}
		// A size of 0 is shown blank rather than as a zero size.
		holder.sizeView.setText(size == 0 ? "" : Formatter.formatShortFileSize(activity, size));

		// The listener is replaced before setChecked. Otherwise setChecked on a recycled row would
		// fire the previous app's listener and overwrite that app's selection.
		holder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, ai));
		holder.checkBox.setChecked(ai.selected);

		return view;
	}

}
