/*
 * Stand-in for the Tag Manager's data layer; with no network here it has nothing to dispatch.
 */
package com.google.android.gms.e;

class dh {
    void a() {
    }
}
