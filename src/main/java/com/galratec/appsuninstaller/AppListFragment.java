/*
 * Main screen fragment that shows the installed-app list, a storage summary and the batch
 * uninstall buttons. Uninstalls go through a stack in pendingApps: uninstallSelected or
 * uninstallApp fills it, each system uninstall dialog returns to onActivityResult with code 1001,
 * and onUninstallFinished pops the finished app and starts the next. The batch ends when the stack
 * empties and pendingApps is reset to null. The retained instance keeps the app list, and each new
 * view wraps it in a fresh AppListAdapter.
 */
package com.galratec.appsuninstaller;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.galratec.easy.uninstaller.R;
import com.galratec.relativeui.views.wrapped.RelativeWrappedTextView;

import java.io.File;
import java.util.List;
import java.util.Stack;

public class AppListFragment extends Fragment {

	/**
	 * Loaded once and kept across recreation by setRetainInstance, then reused by each new
	 * adapter.
	 */
	private List apps;

	private RelativeWrappedTextView statsView;
	ListView listView;
	/**
	 * This is null when no uninstall is running. Otherwise its top is the app whose uninstall
	 * dialog is open.
	 */
	private Stack pendingApps;

	/**
	 * Returns "free/total" for the file system holding the path, or "" for a null path, a zero
	 * total or any failure.
	 */
	private String formatStorageSpace(File path) {
		if (path == null)
			return "";

		try {
			StatFs stat = new StatFs(path.getAbsolutePath());
			long availableBlocks = StorageUtils.getAvailableBlocksCompat(stat);
			long blockSize = StorageUtils.getBlockSizeCompat(stat);
			// For example, 1000 free blocks of 4096 bytes give 4,096,000 bytes free.
			long availableSpace = availableBlocks * blockSize;

			long totalBlocks = StorageUtils.getBlockCountCompat(stat);
			long totalSpace = totalBlocks * StorageUtils.getBlockSizeCompat(stat);
			if (totalSpace == 0)
				return "";
			return Formatter.formatShortFileSize(getActivity(), availableSpace) + "/"
				+ Formatter.formatShortFileSize(getActivity(), totalSpace);
		} catch (Throwable e) {

		}

		return "";
	}

	private void bindButtons(View rootView) {
		View buttonUninstall = rootView.findViewById(R.id.buttonUninstall);
		buttonUninstall.setOnClickListener(new UninstallClickListener(this));
		View buttonToggle = rootView.findViewById(R.id.buttonToggle);
		buttonToggle.setOnClickListener(new ToggleClickListener(this));
		View buttonClear = rootView.findViewById(R.id.buttonClear);
		buttonClear.setOnClickListener(new ClearClickListener(this));
	}

	/**
	 * Starts the system uninstall dialog for one package. Every completion goes through
	 * onUninstallFinished, which pops pendingApps; outside a batch the app runs as a batch of one.
	 */
	final void uninstallApp(AppInfo appInfo) {
		// A batch of one is started only when none is running. During a batch the app passed in is
		// already on top of the stack.
		if (pendingApps == null) {
			pendingApps = new Stack();
			pendingApps.push(appInfo);
		}
		String packageName = appInfo.info.packageName;
		Uri packageUri = Uri.parse("package:" + packageName);
		Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
		// the result is handled in onActivityResult under the same request code
		startActivityForResult(uninstallIntent, 1001);
	}

	final void showItemMenu(AppInfo appInfo, int position) {
		// The order of these items must match the which values handled in ActionDialogListener.
		String[] items = {"Ignore", "Show Application Details", "Uninstall"};
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setItems(items, new ActionDialogListener(this, appInfo, position));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	private void showStorageStats() {

		File internalDir = getActivity().getFilesDir();
		String internalStats = formatStorageSpace(internalDir);

		String extStats;
		try {
			File externalFilesDir = getActivity().getExternalFilesDir(null);
			// Falls back to the primary external storage root when there is no app-specific
			// external directory.
			if (externalFilesDir == null)
				externalFilesDir = Environment.getExternalStorageDirectory();
			extStats = formatStorageSpace(externalFilesDir);
		} catch (Throwable e) {
			e.printStackTrace();
			extStats = "";
		}

		String stats = String.format("Internal: %s Free", internalStats);
		// The external part is added only when it could be measured.
		if (!TextUtils.isEmpty(extStats))
			stats += String.format(" External: %s Free", extStats);

		statsView.setTextWithAdjustedSize(stats);
	}

	final void openAppDetails(AppInfo appInfo) {
		String packageName = appInfo.info.packageName;
		Uri packageUri = Uri.parse("package:" + packageName);
		Intent intentDetails = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
		startActivity(intentDetails);
	}

	final void uninstallSelected() {
		// Selected apps in visible order become the batch.
		pendingApps = getAdapter().getSelectedItems();
		if (pendingApps.size() == 0) {
			// The stack is reset to null so that a later single uninstall starts its own batch of
			// one.
			pendingApps = null;
			Toast.makeText(getActivity(), "No apps selected.", Toast.LENGTH_SHORT).show();
			return;
		}
		// Peek, not pop: onUninstallFinished pops the app once its dialog returns.
		uninstallApp((AppInfo) pendingApps.peek());
	}

	/**
	 * Pops the finished app and removes it from the adapter only if it is really gone, so a
	 * cancelled uninstall leaves it listed. Continues with the next pending app or asks for an ad
	 * at the end.
	 */
	private void onUninstallFinished() {
		// Free space is refreshed first because an uninstall changes it.
		showStorageStats();
		AppInfo ai = (AppInfo) pendingApps.pop();
		try {
			// A failure here is logged so the batch still moves on to the next app.
			getAdapter().removePackage(ai.info.packageName);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		if (pendingApps.size() > 0) {
			uninstallApp((AppInfo) pendingApps.peek());
		} else {
			pendingApps = null;
			try {
				// Reached only after the last app in the batch, whether it was removed or not.
				getMainActivity().requestAd();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	final MainActivity getMainActivity() {
		return (MainActivity) getActivity();
	}

	final AppListAdapter getAdapter() {
		return (AppListAdapter) listView.getAdapter();
	}

	public void refreshList() {
		getAdapter().refilter();
	}

	public void setFilter(String text) {
		getAdapter().setFilter(text);
	}

	public void setShowSystemApps(boolean checked) {
		AppListAdapter adapter = getAdapter();
		// Flips the adapter's current setting, so each call toggles system apps on or off.
		boolean showSys = !adapter.isShowSystemApps();
		adapter.setShowSystemApps(showSys);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// resultCode is not examined. Whether an app was really removed is decided by the package
		// lookup in removePackage.
		case 1001:
			try {
				onUninstallFinished();
			} catch (Throwable e) {
				e.printStackTrace();
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// Without a container no view is created.
		if (container == null) {
			return null;
		}

		View rootView = inflater.inflate(R.layout.fragment_main, container, false);

		this.statsView = (RelativeWrappedTextView) rootView.findViewById(R.id.textStats);
		this.listView = (ListView) rootView.findViewById(R.id.list);

		showStorageStats();

		if (apps == null) {
			apps = AppInfo.listInstalled(getMainActivity().getPackageManager());
		}

		// Keeps this instance, and so apps and pendingApps, when the activity is recreated.
		setRetainInstance(true);

		// The initial system-app setting comes from preferences. The ignore list is the activity's
		// store, shared with the action dialog.
		listView.setAdapter(new AppListAdapter(getMainActivity(), apps, getMainActivity().prefs.isShowSystemApps(),
											   getMainActivity().ignoreList));

		listView.setOnItemClickListener(new ItemClickListener(this));

		listView.setOnItemLongClickListener(new ItemLongClickListener(this));

		bindButtons(rootView);

		return rootView;
	}
}
