package com.galratec.appsuninstaller;

import static org.robolectric.Shadows.shadowOf;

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
	public void start() {
		// The device's part: the internal storage's real figures.
		File files = RuntimeEnvironment.getApplication().getFilesDir();
		ShadowStatFs.registerStats(files, (int) (files.getTotalSpace() / 4096),
				(int) (files.getFreeSpace() / 4096), (int) (files.getUsableSpace() / 4096));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println(((TextView) activity.findViewById(R.id.textStats)).getText());
		ListView list = (ListView) activity.findViewById(R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			AppRowHolder row = new AppRowHolder(list.getAdapter().getView(i, null, list));
			System.out.println(row.titleView.getText() + " | " + row.subtitleView.getText() + " | "
					+ row.dateView.getText() + " | " + row.sizeView.getText());
		}
		Menu menu = shadowOf(activity).getOptionsMenu();
		for (int i = 0; i < menu.size(); i++)
			System.out.println("Menu: " + menu.getItem(i).getTitle());
	}
}
