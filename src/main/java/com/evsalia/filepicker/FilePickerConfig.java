/*
 * Holds process-wide picker defaults and the global listener and filter in static fields, read and
 * written through synchronized static methods. FilePickerFragment reads them while holding the
 * public lock object, and clears the global listener or filter when it ends a pick that used them.
 * The default start directory is the override when one is set. Otherwise it is the last directory
 * kept in LastDirectoryStore, which is seeded with external storage when that is mounted, or else
 * with the app's internal files directory.
 */
package com.evsalia.filepicker;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileFilter;

/**
 * File picker default settings
 */
public class FilePickerConfig {

	public static Object lock = new Object();

	private static FilePickedListener globalListener = null;
	private static FileFilter globalFilter = null;

	private static boolean defaultPickFolder = false;
	private static boolean defaultNewFolderAvailable = false;
	private static File storageDirOverride = null;

	private static FileFilter defaultFileFilter = new AcceptAllFilter();

	public static synchronized FilePickedListener getGlobalListener() {
		return globalListener;
	}

	static synchronized File getDefaultDir(Context context) {
		return storageDirOverride == null ? resolveDefaultDir(context) : storageDirOverride;
	}

	public static synchronized void setGlobalListener(FilePickedListener listener) {
		globalListener = listener;
	}

	public static synchronized void setGlobalFilter(FileFilter filter) {
		globalFilter = filter;
	}

	/**
	 * Unlike getDefaultDir, this ignores both the override and the remembered directory, and it is
	 * not synchronized.
	 */
	public static File getStorageDir(Context context) {
		return getDefaultStorage(context);
	}

	public static synchronized FileFilter getGlobalFilter() {
		return globalFilter;
	}

	/**
	 * On first use no directory is stored yet, so the storage default is both saved and returned;
	 * later calls return whatever was stored last.
	 */
	private static File resolveDefaultDir(Context context) {
		LastDirectoryStore directoryStore = new LastDirectoryStore(context);
		File dir = directoryStore.getLastDirectory();
		if (dir == null) {
			dir = getDefaultStorage(context);
			directoryStore.setLastDirectory(dir);
		}
		return dir;
	}

	public static synchronized boolean isPickFolderDefault() {
		return defaultPickFolder;
	}

	private static File getDefaultStorage(Context context) {
		return isExternalStorageMounted() ?
				Environment.getExternalStorageDirectory() : context.getFilesDir();
	}

	public static synchronized boolean isNewFolderAvailableDefault() {
		return defaultNewFolderAvailable;
	}

	public static synchronized FileFilter getDefaultFileFilter() {
		return defaultFileFilter;
	}

	private static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
}
