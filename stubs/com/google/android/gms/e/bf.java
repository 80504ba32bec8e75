/*
 * Stand-in for the Tag Manager's log.
 */
package com.google.android.gms.e;

import android.util.Log;

class bf {
    static void a(String message) {
        Log.e("GoogleTagManager", message);
    }
}
