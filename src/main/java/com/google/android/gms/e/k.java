/*
 * For each list entry, passes a.b(entry.a, entry.b) with the held a to i.access$2600, then calls
 * countDown on a.i.
 */
package com.google.android.gms.e;

import java.util.List;

class k implements o {
    final i a;

    k(i loader) {
        this.a = loader;
    }

    @Override
    public void a(List resources) {
        for (l resource : (List<l>) resources) {
            i.access$2600(a, a.b(resource.a, resource.b));
        }
        a.i.countDown();
    }
}
