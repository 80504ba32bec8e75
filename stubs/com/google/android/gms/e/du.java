/*
 * Stand-in for a Tag Manager type: the listener that sends event maps on; with no network here it
 * drops them.
 */
package com.google.android.gms.e;

import android.content.Context;

import java.util.Map;

class du implements m {
    final Context a;

    du(Context context) {
        this.a = context;
    }

    @Override
    public void a(Map eventMap) {
    }
}
