/*
 * Stand-in for a Tag Manager type: gives the data layer.
 */
package com.google.android.gms.e;

class di {
    static dh c() {
        return new dh();
    }
}
