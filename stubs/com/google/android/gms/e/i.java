/*
 * Stand-in for the Tag Manager's resource loader: keeps its event-map listeners and the resources
 * handed to it, and a latch that is counted down once they are all in.
 */
package com.google.android.gms.e;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

class i {
    final CountDownLatch i = new CountDownLatch(1);
    final fj a;
    final List<m> b = new ArrayList<m>();
    final List<String> c = new ArrayList<String>();

    i(fj contextSource) {
        this.a = contextSource;
    }

    void a(m listener) {
        b.add(listener);
    }

    String b(String name, String content) {
        return name + "=" + content;
    }

    static void access$2600(i loader, String resource) {
        loader.c.add(resource);
    }
}
