/*
 * Stand-in for a Tag Manager type: a listener of loaded resources.
 */
package com.google.android.gms.e;

import java.util.List;

interface o {
    void a(List resources);
}
