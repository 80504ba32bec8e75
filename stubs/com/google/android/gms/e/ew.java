/*
 * Stand-in for a Tag Manager type: a container request, its id, resource and default.
 */
package com.google.android.gms.e;

class ew implements com.google.android.gms.b.a.m {
    final String containerId;
    final int resourceId;
    String defaultValue;

    ew(String containerId, int resourceId) {
        this.containerId = containerId;
        this.resourceId = resourceId;
    }

    void a(String defaultValue) {
        this.defaultValue = defaultValue;
    }
}
