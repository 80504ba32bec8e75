/*
 * Stand-in for a Tag Manager type: the loader's source of the context.
 */
package com.google.android.gms.e;

import android.content.Context;

class fj {
    final Context a;

    fj(Context context) {
        this.a = context;
    }
}
