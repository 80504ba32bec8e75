/*
 * Main screen: hosts one AppListFragment under a fixed tag, feeds the action-bar search text into
 * the fragment's filter, toggles system apps through UiPreferences and opens the ignore list and
 * privacy policy from the menu. A query restored from saved state waits in pendingQuery until
 * onCreateOptionsMenu creates the search view. On resume, the static needsRefresh flag triggers
 * one list reload, the ad manager preloads, and a set adPending flag makes it call showAd.
 */
package com.galratec.appsuninstaller;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import com.galratec.easy.uninstaller.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends ActionBarActivity implements SearchView.OnQueryTextListener {
	/**
	 * Static and atomic so listeners can request a reload without a reference to the live
	 * activity; onResume consumes it with compareAndSet.
	 */
	final static AtomicBoolean needsRefresh = new AtomicBoolean(false);
	UiPreferences prefs;
	IgnoreListStore ignoreList;
	private SearchView searchView;
	private MenuItem searchItem;
	private MenuItem showSystemItem;
	private String pendingQuery;
	private final InterstitialAdManager adManager = new InterstitialAdManager(this,
			"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	boolean resumed = false;
	boolean adPending = false;

	final void openUrl(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	final void showAd() {
		// Cleared first so a later onResume does not repeat the request; the manager may still
		// refuse inside its 60 s limit.
		adPending = false;
		adManager.showAd();
	}

	final void toggleSystemApps() {
		prefs.setShowSystemApps(!prefs.isShowSystemApps());
		AppListFragment listFragment = getListFragment();
		// findFragmentByTag returns null while no fragment with the tag is attached, hence the
		// check.
		if (listFragment != null)
			listFragment.setShowSystemApps(prefs.isShowSystemApps());

		// Needs onCreateOptionsMenu to have run, since showSystemItem is set only there.
		showSystemItem.setTitle(prefs.isShowSystemApps() ? "Hide System Apps" : "Show System Apps");
	}

	private AppListFragment getListFragment() {
		return (AppListFragment) this.getSupportFragmentManager().
				findFragmentByTag("MainActivity.FRAGMENT_TAG");
	}

	public void requestAd() {
		runOnUiThread(new RefreshRunnable(this));
	}

	@Override
	public void onBackPressed() {
		// Hide search view if it's not iconified
		if (searchView != null && !searchView.isIconified()) {
			searchView.setQuery("", false);
			searchView.setIconified(true);
			return;
		}

		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
				WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

		prefs = new UiPreferences(this);
		ignoreList = new IgnoreListStore(this);

		if (savedInstanceState != null)
			pendingQuery = savedInstanceState.getString("galratec_query");

		setContentView(R.layout.activity_main);

		// Skipped when the fragment manager already restored the fragment after recreation, which
		// would otherwise add a second list.
		if (getSupportFragmentManager().findFragmentByTag("MainActivity.FRAGMENT_TAG") == null) {
			AppListFragment listFragment = new AppListFragment();
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(R.id.galratec_activityRoot, listFragment, "MainActivity.FRAGMENT_TAG");
			ft.commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.main, menu);

		searchItem = menu.findItem(R.id.action_search);
		searchView = (SearchView)MenuItemCompat.getActionView(searchItem);
		searchView.setIconifiedByDefault(true);
		searchView.setSubmitButtonEnabled(false);
		searchView.setQueryHint("Search");
		searchView.setOnQueryTextListener(this);

		// Setting the query with submit true calls onQueryTextSubmit and so filters the list;
		// pendingQuery is then cleared so a later menu rebuild does not apply it again.
		if (!TextUtils.isEmpty(pendingQuery)) {
			searchView.setIconified(false);
			searchView.setQuery(pendingQuery, true);
			searchView.clearFocus();
			pendingQuery = null;
		}

		showSystemItem = menu.findItem(R.id.action_show_system_apps);
		showSystemItem.setTitle(prefs.isShowSystemApps() ? "Hide System Apps" : "Show System Apps");
		showSystemItem.setOnMenuItemClickListener(new OptionsMenuListener(this));

		menu.findItem(R.id.action_ignore_list).setOnMenuItemClickListener(
				new IgnoreListClickListener(this));
		menu.findItem(R.id.action_privacy_policy).setOnMenuItemClickListener(
				new PrivacyPolicyClickListener(this));

		return true;
	}

	@Override
	protected void onPause() {
		resumed = false;

		super.onPause();
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		AppListFragment listFragment = getListFragment();
		listFragment.setFilter(newText);

		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		onQueryTextChange(query);
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// compareAndSet checks and clears the flag in one step, so one request yields one refresh
		// even if another thread sets it meanwhile.
		if (needsRefresh.compareAndSet(true, false)) {
			AppListFragment listFragment = getListFragment();
			listFragment.refreshList();
		}

		adManager.preload();

		resumed = true;

		// resumed is already true here; showAd clears adPending so the request runs once.
		if (adPending)
			showAd();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Stored under the key that onCreate reads back; before the menu exists, the restored query
		// that still waits for it.
		outState.putString("galratec_query", searchView != null ? searchView.getQuery().toString() : pendingQuery);
	}
}
