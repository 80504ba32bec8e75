/*
 * Robolectric unit tests for the uninstaller's model and helpers. They cover AppInfo titles and
 * categories, AppComparator order, AppListAdapter filtering, selection and removal, and stored
 * preferences. They also cover the interstitial ad's rate limit and the size fetcher's failure
 * handling and non-blocking reads. app() installs a package on the shadow package manager through
 * MainActivityTest.install, with size 1000, and wraps the PackageInfo it returns.
 */
package com.galratec.appsuninstaller;

import static com.galratec.appsuninstaller.MainActivityTest.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.galratec.appsuninstaller.fetcher.AppSizeFetcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppRulesTest {

	final Context context = RuntimeEnvironment.getApplication();

	AppInfo app(String packageName, String label, int flags) {
		return new AppInfo(context.getPackageManager(), install(packageName, label, flags, 1000));
	}

	@Test
	public void appInfoCategoryTitleAndOrder() {
		AppInfo lower = app("p.b", "b", 0);
		AppInfo upper = app("p.a", "A", 0);
		AppInfo data = app("p.d", "Data", ApplicationInfo.FLAG_IS_DATA_ONLY);
		AppInfo systemData = app("p.s", "Sys", ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_IS_DATA_ONLY);
		// title joins the label with versionName, which install always sets to "2.1".
		assertEquals("b 2.1", lower.title);
		// Data-only apps are category 1 and system data-only apps category 2. Plain apps come
		// first.
		assertEquals(1, data.category);
		assertEquals(2, systemData.category);
		assertEquals("(System) (Data only) p.s", systemData.displayName);

		List<AppInfo> apps = new ArrayList<AppInfo>(Arrays.asList(systemData, data, lower, upper));
		Collections.sort(apps, new AppComparator());
		// Sorting is by category, then by title within a category, so "A 2.1" comes before "b
		// 2.1".
		assertEquals(Arrays.asList(upper, lower, data, systemData), apps);
	}

	@Test
	public void adapterFiltersSelectsAndRemovesOnlyGonePackages() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		IgnoreListStore store = new IgnoreListStore(activity);
		store.addPackage("p.i");
		AppInfo user = app("p.u", "User", 0);
		AppInfo system = app("p.s", "Sys", ApplicationInfo.FLAG_SYSTEM);
		AppInfo data = app("p.d", "Data", ApplicationInfo.FLAG_IS_DATA_ONLY);
		List<AppInfo> apps = new ArrayList<AppInfo>(Arrays.asList(user, app("p.i", "Ignored", 0), system, data));
		AppListAdapter adapter = new AppListAdapter(activity, apps, false, store);
		// Two rows are hidden at first: the ignored package and the system app. That leaves user
		// and data.
		assertEquals(2, adapter.getCount());
		adapter.setShowSystemApps(true);
		// Showing system apps adds only the system app, because the ignore list still hides p.i.
		assertEquals(3, adapter.getCount());
		// "SE" matches "User 2.1" but neither "Sys 2.1" nor "Data 2.1", so matching does not
		// depend on case.
		adapter.setFilter("SE");
		assertEquals(user, adapter.getItemAt(0));
		assertEquals(1, adapter.getCount());
		// A null filter shows every allowed row again.
		adapter.setFilter(null);
		assertEquals(3, adapter.getCount());

		user.selected = data.selected = true;
		assertEquals(Arrays.asList(user, data), adapter.getSelectedItems());
		// The selection equals [user, data] in list order, and its peek yields data, the last of
		// them.
		assertEquals(data, adapter.getSelectedItems().peek());

		adapter.removePackage("p.u");
		// removePackage keeps a package that is still installed.
		assertEquals(3, adapter.getCount());
		shadowOf(context.getPackageManager()).removePackage("p.d");
		adapter.removePackage("p.d");
		assertEquals(Arrays.asList(user, system), Arrays.asList(adapter.getItemAt(0), adapter.getItemAt(1)));
		assertEquals(2, adapter.getCount());
		// Removing an uninstalled package also drops it from the list that was passed to the
		// adapter.
		assertFalse(apps.contains(data));
	}

	@Test
	public void settingsPersistAcrossInstances() {
		new UiPreferences(context).setShowSystemApps(false);
		// The setting is stored under P_SHOW_SYSTEM_APPS in the shared preferences file
		// UiPreferencesManager.
		assertTrue(context.getSharedPreferences("UiPreferencesManager", 0).contains("P_SHOW_SYSTEM_APPS"));
		new UiPreferences(context).setShowSystemApps(true);
		assertTrue(new UiPreferences(context).isShowSystemApps());

		new IgnoreListStore(context).addPackage("p.a");
		new IgnoreListStore(context).addPackage("p.b");
		// Every call uses a new store instance, so the count shows the packages were persisted,
		// not merely kept in memory.
		assertEquals(2, new IgnoreListStore(context).getPackages().size());
		new IgnoreListStore(context).removePackage("p.a");
		assertFalse(new IgnoreListStore(context).containsPackage("p.a"));
		assertTrue(new IgnoreListStore(context).containsPackage("p.b"));
	}

	@Test
	public void adShownAtMostOnceAMinuteAndReloadedAfterClosing() throws Exception {
		// lastShownTime is a private static field, set by reflection to fake the time passed since
		// the last ad.
		Field lastShown = InterstitialAdManager.class.getDeclaredField("lastShownTime");
		lastShown.setAccessible(true);
		// 61 seconds ago is past the one-minute limit, so the first showAd succeeds and records a
		// new time, and the second is refused.
		lastShown.setLong(null, System.currentTimeMillis() - 61000);
		InterstitialAdManager manager = new InterstitialAdManager(
				Robolectric.buildActivity(Activity.class).setup().get(), "unit");
		manager.preload();
		assertTrue(manager.showAd());
		assertFalse(manager.showAd());
		lastShown.setLong(null, System.currentTimeMillis() - 59000);
		// 59 seconds is under the limit, so the ad is refused.
		assertFalse(manager.showAd());
		lastShown.setLong(null, System.currentTimeMillis() - 61000);
		assertTrue(manager.showAd());
	}

	@Test
	public void sizeFetcherCancelsEveryTaskWhenTheListFails() throws Exception {
		AppInfo other = app("p.o", "Other", 0);
		// The list's iterator throws on its second call. The test expects fillAsync to reach that
		// call and the task it already made for other to end cancelled, not left pending.
		List<AppInfo> failing = new ArrayList<AppInfo>(Arrays.asList(other)) {
			int calls = 0;

			@Override
			public Iterator<AppInfo> iterator() {
				if (++calls == 2)
					throw new IllegalStateException();
				return super.iterator();
			}
		};
		new AppSizeFetcher(context.getPackageManager()).fillAsync(failing);
		try {
			// The bounded wait makes a task left running fail the test instead of hanging it.
			other.sizeTask.get(5, TimeUnit.SECONDS);
			fail();
		} catch (CancellationException expected) {
		}
		assertEquals(0L, other.getSize());
	}

	@Test
	public void sizeStillFetchedIsBlankAtOnceAndReadOnceDone() {
		AppInfo app = app("p.a", "App", 0);
		// An unrun FutureTask: getSize must return 0 at once rather than wait for the task.
		app.sizeTask = new FutureTask<Long>(() -> 6000L);
		long started = System.nanoTime();
		assertEquals(0L, app.getSize());
		// Staying under 500 ms shows that getSize did not block on the unfinished task.
		assertTrue(System.nanoTime() - started < TimeUnit.MILLISECONDS.toNanos(500));
		app.sizeTask.run();
		assertEquals(6000L, app.getSize());
	}
}
