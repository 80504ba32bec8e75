/*
 * Stand-in for the Tag Manager's pending container result: a plain marker type.
 */
package com.google.android.gms.b.a;

public interface m {
}
