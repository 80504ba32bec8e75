/*
 * Stand-in for a Tag Manager type that the container requests are handed; it holds nothing here.
 */
package com.google.android.gms.e;

class fe {
}
