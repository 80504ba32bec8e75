package com.galratec.appsuninstaller;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.galratec.appsuninstaller.fetcher.AppSizeFetcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class AppInfo {
	public final PackageInfo info;
	public final String title;
	/**
	 * The system check comes last, so a data-only system package is given category 2.
	 */
	public final int category; // 0 - app, 1 - data, 2 - system
	public final String displayName;

	public FutureTask sizeTask = null;
	public boolean selected = false;
	private Long cachedSize = null;

	AppInfo(PackageManager pm, PackageInfo info) {
		this.info = info;
		this.title = String.format("%s %s",
				info.applicationInfo.loadLabel(pm).toString(), info.versionName);

		int category = 0;
		String name = info.packageName;

		if ((info.applicationInfo.flags & ApplicationInfo.FLAG_IS_DATA_ONLY) > 0) {
			category = 1;
			name = "(Data only) " + name;
		}

		if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
			category = 2;
			name = "(System) " + name;
		}

		this.category = category;
		this.displayName = name;
	}

	static List listInstalled(PackageManager pm) {
		List<AppInfo> apps = new ArrayList<AppInfo>();

		// Packages without applicationInfo are skipped, because the constructor reads its label
		// and flags.
		for (PackageInfo info : pm.getInstalledPackages(0))
			if (info.applicationInfo != null)
				apps.add(new AppInfo(pm, info));

		Collections.sort(apps, new AppComparator());
		// Sizes are computed in the background; getSize reads them once they are done.
		new AppSizeFetcher(pm).fillAsync(apps);

		return apps;
	}

	long getSize() {
		if (cachedSize != null)
			return cachedSize;

		try {
			// Does not wait for the size task. A task still running returns 0 without caching
			// anything, so a later call tries again; any other failure caches 0 for good.
			if (sizeTask != null)
				cachedSize = (Long)sizeTask.get(0, TimeUnit.MILLISECONDS);
		} catch (TimeoutException e) {
			return 0;
		} catch (Throwable e) {
			e.printStackTrace();
		}

		if (cachedSize == null)
			cachedSize = 0L;

		return cachedSize;
	}

	boolean isSystem() {
		return category == 2;
	}
}
