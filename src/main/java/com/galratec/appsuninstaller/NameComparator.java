/*
 * Orders apps by title ignoring case. IgnoreListAdapter uses it to sort the ignore list.
 */
package com.galratec.appsuninstaller;

import android.annotation.SuppressLint;

import java.util.Comparator;

class NameComparator implements Comparator {
	final IgnoreListAdapter outerAdapter;

	NameComparator(IgnoreListAdapter ignoreListAdapter) {
		outerAdapter = ignoreListAdapter;
	}

	@SuppressLint("DefaultLocale") public int compareNames(AppInfo lhs, AppInfo rhs) {
		String name1 = lhs.title.toLowerCase();
		String name2 = rhs.title.toLowerCase();
		// Compares the lowercased titles character by character, so "apple" sorts before "Zoo".
		// Equal titles compare as 0.
		return name1.compareTo(name2);
	}

	@Override
	public int compare(Object object1, Object object2) {
		return compareNames((AppInfo) object1, (AppInfo) object2);
	}

}
