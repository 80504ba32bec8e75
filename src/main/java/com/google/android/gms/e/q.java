/*
 * Forwards the string form of an event map's "event" value to p.a(String); maps without it are
 * ignored.
 */
package com.google.android.gms.e;

import java.util.Map;

class q
        implements m {
    final p a;

    q(p parent) {
        this.a = parent;
    }

    @Override
    public void a(Map eventMap) {
        Object eventObj = eventMap.get("event");
        if (eventObj != null) {
            a.a(eventObj.toString());
        }
    }
}
