/*
 * Sets up a Robolectric device and starts MainActivity the way the launcher would, then prints
 * what its screen shows. The device gets internal storage figures taken from the host disk and a
 * size for this app's own package. After the activity is set up, the main looper is drained
 * repeatedly so any work posted to it can finish. Then the stats text, the four fields of each
 * list row and the options menu titles are printed.
 */
package com.galratec.appsuninstaller;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Looper;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import com.galratec.easy.uninstaller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

/**
 * The start: MainActivity as the launcher starts it, and what its screen shows. Run by the
 * README's start command, never by the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// The device's part: the internal storage's real figures, and this app's package size.
		File files = RuntimeEnvironment.getApplication().getFilesDir();
		// The host disk's total, free and usable bytes are given to the shadow as counts of
		// 4096-byte blocks, so the storage figures the activity reads track the host machine.
		ShadowStatFs.registerStats(files, (int) (files.getTotalSpace() / 4096),
				(int) (files.getFreeSpace() / 4096), (int) (files.getUsableSpace() / 4096));
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		PackageInfo self = pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0);
		PackageStats stats = new PackageStats(self.packageName);
		// File.length gives 0 when the file is absent, so the app's own row then shows a zero code
		// size.
		stats.codeSize = new File("target/resources.ap_").length();
		shadowOf(pm).addPackage(self, stats);
		// setup() runs create, start, postCreate, resume and visible, so the list and menu exist
		// before anything is read.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Gives any work posted to the main looper up to about one second (100 × 10 ms) to arrive;
		// idle runs whatever is queued at that moment.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		System.out.println(((TextView) activity.findViewById(R.id.textStats)).getText());
		ListView list = (ListView) activity.findViewById(R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build a fresh row for each position.
			AppRowHolder row = new AppRowHolder(list.getAdapter().getView(i, null, list));
			System.out.println(row.titleView.getText() + " | " + row.subtitleView.getText() + " | "
					+ row.dateView.getText() + " | " + row.sizeView.getText());
		}
		Menu menu = shadowOf(activity).getOptionsMenu();
		for (int i = 0; i < menu.size(); i++)
			System.out.println("Menu: " + menu.getItem(i).getTitle());
	}
}
