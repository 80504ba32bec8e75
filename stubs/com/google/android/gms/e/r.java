/*
 * Stand-in for a Tag Manager type: the factory of container requests.
 */
package com.google.android.gms.e;

import android.content.Context;
import android.os.Looper;

class r implements t {
    @Override
    public ew a(Context context, p tagManager, Looper looper, String containerId, int resourceId, fe f) {
        return new ew(containerId, resourceId);
    }
}
