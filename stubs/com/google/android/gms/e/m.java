/*
 * Stand-in for a Tag Manager type: a listener of event maps.
 */
package com.google.android.gms.e;

import java.util.Map;

interface m {
    void a(Map eventMap);
}
