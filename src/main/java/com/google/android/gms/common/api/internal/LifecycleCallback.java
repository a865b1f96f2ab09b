/*
 * Exposes a kept static lookup for a lifecycle fragment implementation that always fails with
 * IllegalStateException.
 */
package com.google.android.gms.common.api.internal;

import androidx.annotation.Keep;

import g.k.a.e.e.n.l.i_2;
import g.k.a.e.e.n.l.j;

public class LifecycleCallback {
    @Keep
    public static j getChimeraLifecycleFragmentImpl(i_2 lifecycleFragment) {
        throw new IllegalStateException("Method not available in SDK.");
    }
}
