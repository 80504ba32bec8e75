/*
 * Robolectric tests of the main app list, its menu, row actions, the uninstall flow and the ignore
 * list screen. Before each test the shadow package manager gets the app's own package plus a user
 * app, a data-only app and a system app, each with package stats. start builds and resumes
 * MainActivity, then idles the main looper so posted work runs. The helpers read the list's
 * adapter, build row views to reach their AppRowHolder, fetch the options menu and simulate long
 * presses. nextStarted pops the next intent the activity started.
 */
package com.galratec.appsuninstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import com.galratec.easy.uninstaller.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Title of the app's own row, which is first in every list here.
	 */
	static final String SELF = "Easy Uninstaller 1.0";
	ActivityController<MainActivity> controller;

	/**
	 * Installs the package with its sizes, as a device has them: cache, data and code bytes of
	 * size, 2 * size and 3 * size.
	 */
	static PackageInfo install(String packageName, String label, int flags, long size) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionName = "2.1";
		// lastUpdateTime is 86400000 ms, one day, after firstInstallTime, so the row's install and
		// update parts differ.
		info.firstInstallTime = 86400000L * 365 + 43200000L;
		info.lastUpdateTime = 86400000L * 366 + 43200000L;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		// FLAG_INSTALLED is always added, whatever flags the caller passes.
		info.applicationInfo.flags = flags | ApplicationInfo.FLAG_INSTALLED;
		addWithStats(info, size);
		return info;
	}

	static void addWithStats(PackageInfo info, long size) {
		PackageStats stats = new PackageStats(info.packageName);
		stats.cacheSize = size;
		stats.dataSize = 2 * size;
		// With size 1000 this gives cache 1000, data 2000 and code 3000, which the list shows as a
		// 6.0 kB total.
		stats.codeSize = 3 * size;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPackage(info, stats);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Before
	public void installApps() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The app's own package also gets stats, with size 1.
		addWithStats(context.getPackageManager().getPackageInfo(context.getPackageName(), 0), 1);
		install("com.example.user", "User", 0, 1000);
		install("com.example.data", "Data", ApplicationInfo.FLAG_IS_DATA_ONLY, 100000000);
		// The system app is hidden until system apps are shown.
		install("com.example.sys", "Sys", ApplicationInfo.FLAG_SYSTEM, 1000);
	}

	MainActivity start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		return controller.get();
	}

	static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.list);
	}

	static List<String> titles(Activity activity) {
		List<String> titles = new ArrayList<String>();
		ListView list = list(activity);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			titles.add(((AppInfo) list.getAdapter().getItem(i)).title);
		return titles;
	}

	static AppRowHolder row(Activity activity, int position) {
		ListView list = list(activity);
		// getView with a null convertView builds a fresh row each time, and the row's tag is its
		// holder.
		return (AppRowHolder) list.getAdapter().getView(position, null, list).getTag();
	}

	static Menu menu(Activity activity) {
		return shadowOf(activity).getOptionsMenu();
	}

	static AlertDialog longPress(Activity activity, int position) {
		ListView list = list(activity);
		// Calls the long-click listener directly and returns the dialog it opened.
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void listsInstalledAppsByCategoryThenTitle() {
		MainActivity activity = start();
		// The own app comes first, then the user app, then the data-only app, matching the
		// category order.
		assertEquals(Arrays.asList(SELF, "User 2.1", "Data 2.1"), titles(activity));
		AppRowHolder row = row(activity, 2);
		assertEquals("Data 2.1", row.titleView.getText().toString());
		assertEquals("(Data only) com.example.data", row.subtitleView.getText().toString());
		// The install date follows I: and the update date follows U:.
		assertEquals("I:1/1/71 U:1/2/71", row.dateView.getText().toString());
	}

	@Test
	public void showsInternalAndExternalStorage() {
		// ShadowStatFs uses 4096-byte blocks. 500000 available blocks give 2.0 GB free, and
		// 1000000 blocks give 4.1 GB in total.
		ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 1000000, 500000, 500000);
		// 0 free but 250000 available blocks are shown as 1.0 GB, so available blocks are counted.
		// 2000000 blocks give 8.2 GB.
		ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 2000000, 0, 250000);
		TextView stats = (TextView) start().findViewById(R.id.textStats);
		assertEquals("Internal: 2.0 GB/4.1 GB Free External: 1.0 GB/8.2 GB Free", stats.getText().toString());
	}

	@Test
	public void searchFiltersByTitleAndBackClearsIt() {
		MainActivity activity = start();
		SearchView search = (SearchView) menu(activity).findItem(R.id.action_search).getActionView();
		search.setIconified(false);
		search.setQuery("USE", false);
		// "USE" matches only "User 2.1".
		assertEquals(Arrays.asList("User 2.1"), titles(activity));

		// Back collapses the open search and clears the query instead of finishing the activity.
		activity.onBackPressed();
		assertTrue(search.isIconified());
		assertEquals(3, titles(activity).size());
		assertFalse(activity.isFinishing());

		search.setIconified(false);
		search.setQuery("data", false);
		controller.recreate();
		idle();
		// The query survives recreation and is applied to the new list.
		assertEquals(Arrays.asList("Data 2.1"), titles(controller.get()));

		// Saved again before the menu exists, the restored query is kept.
		Bundle saved = new Bundle();
		controller.saveInstanceState(saved);
		Bundle early = new Bundle();
		// Only create runs here, so the options menu and its search view are never built before
		// state is saved.
		Robolectric.buildActivity(MainActivity.class).create(saved).saveInstanceState(early);
		assertEquals("data", early.getString("galratec_query"));
	}

	@Test
	public void systemAppsToggleIsRememberedAndTitled() {
		MainActivity activity = start();
		menu(activity).performIdentifierAction(R.id.action_show_system_apps, 0);
		assertEquals(Arrays.asList(SELF, "User 2.1", "Data 2.1", "Sys 2.1"), titles(activity));
		assertEquals("Hide System Apps", menu(activity).findItem(R.id.action_show_system_apps).getTitle());

		// A second activity reads the stored toggle, so it lists the system app and already shows
		// the hide title.
		MainActivity again = start();
		assertEquals(4, titles(again).size());
		assertEquals("Hide System Apps", menu(again).findItem(R.id.action_show_system_apps).getTitle());
		menu(again).performIdentifierAction(R.id.action_show_system_apps, 0);
		assertEquals(3, titles(again).size());
		assertEquals("Show System Apps", menu(again).findItem(R.id.action_show_system_apps).getTitle());
	}

	@Test
	public void rowTapCheckBoxInvertAndClearSelect() {
		MainActivity activity = start();
		ListView list = list(activity);
		AppRowHolder first = row(activity, 0);
		// A row tap toggles its checkbox, just as a tap on the box does.
		list.performItemClick(first.checkBox.getRootView(), 0, 0);
		assertTrue(first.checkBox.isChecked());
		row(activity, 1).checkBox.performClick();
		assertEquals(2, getAdapter(activity).getSelectedItems().size());

		// Toggle inverts the selection over the shown rows. With the own and user rows selected,
		// only the data row ends up selected.
		activity.findViewById(R.id.buttonToggle).performClick();
		assertEquals(Arrays.asList("Data 2.1"), selectedTitles(activity));
		activity.findViewById(R.id.buttonClear).performClick();
		assertEquals(0, getAdapter(activity).getSelectedItems().size());
	}

	static AppListAdapter getAdapter(Activity activity) {
		return (AppListAdapter) list(activity).getAdapter();
	}

	static List<String> selectedTitles(Activity activity) {
		List<String> titles = new ArrayList<String>();
		for (Object app : getAdapter(activity).getSelectedItems())
			titles.add(((AppInfo) app).title);
		return titles;
	}

	static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void uninstallsSelectedTopFirstThenAsksForAd() {
		MainActivity activity = start();
		activity.findViewById(R.id.buttonUninstall).performClick();
		// With nothing selected the button shows a toast and starts no uninstall.
		assertEquals("No apps selected.", ShadowToast.getTextOfLatestToast());

		row(activity, 1).checkBox.performClick();
		row(activity, 2).checkBox.performClick();
		activity.findViewById(R.id.buttonUninstall).performClick();
		// The last selected app, data, is uninstalled first.
		Intent first = nextStarted(activity);
		assertEquals(Intent.ACTION_DELETE, first.getAction());
		assertEquals("package:com.example.data", first.getDataString());

		// The package is removed before the OK result arrives, so the result handler finds it gone
		// and starts the next selected app.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.example.data");
		shadowOf(activity).receiveResult(first, Activity.RESULT_OK, null);
		Intent second = nextStarted(activity);
		assertEquals("package:com.example.user", second.getDataString());

		controller.pause();
		// A cancelled result while paused ends the queue. The list then drops data but keeps user,
		// which is still installed.
		shadowOf(activity).receiveResult(second, Activity.RESULT_CANCELED, null);
		idle();
		assertEquals(Arrays.asList(SELF, "User 2.1"), titles(activity));
		// adPending is set while the activity is paused and cleared when it resumes.
		assertTrue(activity.adPending);
		controller.resume();
		assertFalse(activity.adPending);
	}

	@Test
	public void rowMenuIgnoresShowsDetailsAndUninstalls() {
		MainActivity activity = start();
		// Menu item 0 adds the app to the ignore list and hides its row.
		shadowOf(longPress(activity, 1)).clickOnItem(0);
		assertEquals(Arrays.asList(SELF, "Data 2.1"), titles(activity));
		assertTrue(activity.ignoreList.containsPackage("com.example.user"));

		// Item 1 opens the system's details screen for data, which is now row 1.
		shadowOf(longPress(activity, 1)).clickOnItem(1);
		Intent details = nextStarted(activity);
		assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
		assertEquals("package:com.example.data", details.getDataString());

		shadowOf(longPress(activity, 1)).clickOnItem(2);
		Intent delete = nextStarted(activity);
		assertEquals(Intent.ACTION_DELETE, delete.getAction());
		assertEquals("package:com.example.data", delete.getDataString());
		// A cancelled uninstall leaves the row in place.
		shadowOf(activity).receiveResult(delete, Activity.RESULT_CANCELED, null);
		assertEquals(Arrays.asList(SELF, "Data 2.1"), titles(activity));

		shadowOf(longPress(activity, 1)).clickOnItem(2);
		// The package is removed before the OK result, so the row is dropped.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.example.data");
		shadowOf(activity).receiveResult(nextStarted(activity), Activity.RESULT_OK, null);
		assertEquals(Arrays.asList(SELF), titles(activity));
	}

	@Test
	public void showsNonSystemAppSizesOnceFetched() throws Exception {
		MainActivity activity = start();
		// Waits up to 500 rounds of idling and 10 ms sleeps, about 5 s, for the data row's size
		// task, which completes asynchronously.
		for (int i = 0; i < 500 && !getAdapter(activity).getItemAt(2).sizeTask.isDone(); i++) {
			idle();
			Thread.sleep(10);
		}
		// The rows on screen, drawn before the sizes were in, are redrawn with them.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		ListView list = list(activity);
		// Size 1000 gives 6000 bytes, shown as 6.0 kB. Size 100000000 gives 600000000 bytes, shown
		// as 600 MB.
		assertEquals("6.0 kB", ((AppRowHolder) list.getChildAt(1).getTag()).sizeView.getText().toString());
		assertEquals("600 MB", ((AppRowHolder) list.getChildAt(2).getTag()).sizeView.getText().toString());
		menu(activity).performIdentifierAction(R.id.action_show_system_apps, 0);
		assertEquals("Sys 2.1", row(activity, 3).titleView.getText().toString());
		// System apps get no size text.
		assertEquals("", row(activity, 3).sizeView.getText().toString());
	}

	@Test
	public void ignoreListRemovesOnYesKeepsOnNoAndRefreshesMain() {
		new IgnoreListStore(RuntimeEnvironment.getApplication()).addPackage("com.example.user");
		// A package on the ignore list that is not installed.
		new IgnoreListStore(RuntimeEnvironment.getApplication()).addPackage("com.example.gone");
		MainActivity activity = start();
		assertEquals(Arrays.asList(SELF, "Data 2.1"), titles(activity));

		menu(activity).performIdentifierAction(R.id.action_ignore_list, 0);
		controller.pause();
		ActivityController<IgnoreActivity> ignore = Robolectric.buildActivity(IgnoreActivity.class,
				nextStarted(activity)).setup();
		IgnoreActivity ignoreActivity = ignore.get();
		ListView list = list(ignoreActivity);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("User 2.1", ((AppInfo) list.getAdapter().getItem(0)).title);
		// Opening the ignore screen removes packages that are no longer installed from the store.
		assertFalse(activity.ignoreList.containsPackage("com.example.gone"));

		list.performItemClick(null, 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Remove", shadowOf(dialog).getTitle());
		// The negative button keeps the entry.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0, list.getAdapter().getCount());

		// Home finishes the ignore screen. The main list, refreshed on resume, shows the user app
		// again.
		shadowOf(ignoreActivity).clickMenuItem(android.R.id.home);
		assertTrue(ignoreActivity.isFinishing());
		controller.resume();
		assertEquals(Arrays.asList(SELF, "User 2.1", "Data 2.1"), titles(activity));
	}

	@Test
	public void privacyPolicyOpensAddressWithPackage() {
		MainActivity activity = start();
		menu(activity).performIdentifierAction(R.id.action_privacy_policy, 0);
		Intent view = nextStarted(activity);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The opened address carries the app's package name as a query parameter.
		assertEquals("http://developer.example/providers_interface/privacy_policy/?android_app_id=com.galratec.easy.uninstaller",
				view.getDataString());
	}

	@Test
	public void storageLineHasNoExternalPartWhenUnknown() {
		File files = RuntimeEnvironment.getApplication().getFilesDir();
		// Only internal storage is registered here, so the stats line has no external part.
		ShadowStatFs.registerStats(files, 1000000, 500000, 500000);
		TextView stats = (TextView) start().findViewById(R.id.textStats);
		assertEquals("Internal: 2.0 GB/4.1 GB Free", stats.getText().toString());
	}
}
