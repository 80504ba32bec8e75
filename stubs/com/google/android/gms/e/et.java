/*
 * Stand-in for a Tag Manager type: a listener of event names.
 */
package com.google.android.gms.e;

interface et {
    void a(String event);
}
