/*
 * Process-wide singleton created lazily by a(Context), keeping the application context rather than
 * the caller's. The constructor registers a q and a du with the loader and, on API 14 and later,
 * component callbacks. Listeners added by a(et) are keys of a concurrent map; a(String), reached
 * from q when an event map has an "event" entry, passes the name to each.
 */
package com.google.android.gms.e;

import android.content.Context;
import android.os.Build;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class p {
    private static p g;
    private final Context b;
    private final dh d;
    private final t a;
    private final ConcurrentMap e;
    private final i c;
    private final fe f;

    p(Context context, t factory, i loader, dh dataLayer) {
        if (context == null) {
            throw new NullPointerException("context cannot be null");
        }

        this.b = context.getApplicationContext();
        this.d = dataLayer;
        this.a = factory;
        this.e = new ConcurrentHashMap();
        this.c = loader;
        this.c.a(new q(this));
        this.c.a(new du(this.b));
        this.f = new fe();
        c();
    }

    public static p a(Context context) {
        // Locking on the class lets only one caller construct the instance; later calls return it
        // and ignore their context.
        synchronized (p.class) {
            if (g == null) {
                if (context == null) {
                    bf.a("TagManager.getInstance requires non-null context.");
                    throw new NullPointerException();
                }

                r containerFactory = new r();
                fj contextSource = new fj(context);
                p instance = new p(context, containerFactory, new i(contextSource), di.c());
                g = instance;
            }
            return g;
        }
    }

    void a(String event) {
        // Iterating a ConcurrentHashMap key set never throws on concurrent adds or removes; such
        // changes may or may not be seen.
        for (et eventListener : (Set<et>) this.e.keySet()) {
            eventListener.a(event);
        }
    }

    private void c() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            this.b.registerComponentCallbacks(new s(this));
            return;
        }
    }

    public com.google.android.gms.b.a.m a(String containerId, int resourceId, String defaultValue) {
        ew request = this.a.a(this.b, this, null, containerId, resourceId, this.f);
        request.a(defaultValue);
        return request;
    }

    public i a() {
        return this.c;
    }

    void a(et eventListener) {
        this.e.put(eventListener, true);
    }

    public void b() {
        this.d.a();
    }

    boolean b(et eventListener) {
        return this.e.remove(eventListener) != null;
    }
}
