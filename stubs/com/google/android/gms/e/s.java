/*
 * Stand-in for a Tag Manager type: the component callbacks that the Tag Manager registers.
 */
package com.google.android.gms.e;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

class s implements ComponentCallbacks {
    final p a;

    s(p tagManager) {
        this.a = tagManager;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
