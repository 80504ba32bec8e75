/*
 * Stand-in for the support library's ActionBarActivity, which no registry here serves: a
 * support-v4 FragmentActivity whose support action bar is the platform's action bar.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;

public class ActionBarActivity extends FragmentActivity {

	/**
	 * This gives the platform ActionBar, while the support library's method returns its own
	 * ActionBar type.
	 */
	public ActionBar getSupportActionBar() {
		return getActionBar();
	}
}
