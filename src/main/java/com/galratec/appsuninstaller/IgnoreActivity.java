/*
 * Screen that lists ignored apps and confirms before removing one, keeping the screen on and lit
 * while open. onCreate builds an IgnoreListStore, gives it to an IgnoreListAdapter on the list
 * view and installs a click listener holding this activity and that list. confirmRemove reads the
 * entry at a position from that adapter and shows a Yes/No dialog whose Yes button runs a
 * RemoveItemRunnable for the same list and position.
 */
package com.galratec.appsuninstaller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ListView;

import com.galratec.easy.uninstaller.R;

public class IgnoreActivity extends ActionBarActivity {
	private IgnoreListStore ignoreList;

	private static void showConfirmDialog(Activity activity, String title, String message,
			Runnable onConfirm, Runnable onCancel, Drawable icon) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		if (title != null)
			builder.setTitle(title);
		if (icon != null)
			builder.setIcon(icon);
		// setCancelable(false) stops back or an outside tap from closing the dialog, so it closes
		// only through Yes or No; onCancel may be null, as confirmRemove passes.
		builder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("Yes", new RunOnClickListener(onConfirm))
				.setNegativeButton("No", new RunOnDismissListener(onCancel));

		AlertDialog dialog = builder.create();
		dialog.setOwnerActivity(activity);
		dialog.show();
	}

	final void confirmRemove(ListView listView, int position) {
		// The cast throws ClassCastException unless the list holds an IgnoreListAdapter, as
		// onCreate sets up.
		IgnoreListAdapter adapter = (IgnoreListAdapter) listView.getAdapter();
		AppInfo appInfo = adapter.getItemAt(position);
		PackageManager pm = getPackageManager();

		showConfirmDialog(this, "Remove", "Do you want to remove this item from ignore list?",
				new RemoveItemRunnable(this, listView, position), null, appInfo.info.applicationInfo.loadIcon(pm));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
				WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

		ignoreList = new IgnoreListStore(this);

		// Show the Up button in the action bar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		setContentView(R.layout.activity_ignore);
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new IgnoreListAdapter(this, ignoreList));
		list.setOnItemClickListener(new IgnoreItemClickListener(this, list));
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The Up button closes this activity.
				this.finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
