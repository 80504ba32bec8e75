/*
 * Orders AppInfo entries by category, lower number first, then by title ignoring case; compare
 * casts both raw Objects to AppInfo.
 */
package com.galratec.appsuninstaller;

import android.annotation.SuppressLint;

import java.util.Comparator;

class AppComparator
        implements Comparator {
    @SuppressLint("DefaultLocale")
    public int compareApps(AppInfo lhs, AppInfo rhs) {
        if (lhs.category != rhs.category)
            return lhs.category - rhs.category;
        return lhs.title.toLowerCase().compareTo(rhs.title.toLowerCase());
    }

    public int compare(Object lhs, Object rhs) {
        return compareApps((AppInfo) lhs, (AppInfo) rhs);
    }
}
