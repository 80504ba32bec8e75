/*
 * Stand-in for a Tag Manager type: one loaded resource, its name and its content.
 */
package com.google.android.gms.e;

class l {
    final String a;
    final String b;

    l(String name, String content) {
        this.a = name;
        this.b = content;
    }
}
