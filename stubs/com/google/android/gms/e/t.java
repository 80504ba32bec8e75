/*
 * Stand-in for a Tag Manager type: makes container requests.
 */
package com.google.android.gms.e;

import android.content.Context;
import android.os.Looper;

interface t {
    ew a(Context context, p tagManager, Looper looper, String containerId, int resourceId, fe f);
}
