/*
 * Stand-in for the later support library's MenuItemCompat.getActionView, which the served r7 jar
 * lacks; this class comes before the jar's on the classpath.
 */
package android.support.v4.view;

import android.view.MenuItem;
import android.view.View;

public class MenuItemCompat {

	public static View getActionView(MenuItem item) {
		return item.getActionView();
	}
}
