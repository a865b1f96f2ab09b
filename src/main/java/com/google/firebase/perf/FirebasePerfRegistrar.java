/*
 * Returns a two-entry list: one entry built by a chain of calls on d starting from a.class, and
 * one made from the "fire-perf" name and its version string.
 */
package com.google.firebase.perf;

import androidx.annotation.Keep;

import g.k.a.e.e.s.f;
import g.k.c.c;
import g.k.c.l.d;
import g.k.c.l.h_2;
import g.k.c.l.p_2;
import g.k.c.w.a;
import g.k.c.w.e_2;
import g.k.c.y.m_2;

import java.util.Arrays;
import java.util.List;

/**
 * Registrar that registers the performance component and the library version component.
 */
@Keep
public class FirebasePerfRegistrar implements h_2 {
    @Override
    @Keep
    public List<d<?>> getComponents() {
        // Arrays.asList gives a fixed-size list, so callers cannot add or remove entries.
        return Arrays.asList(
                d.a(a.class).a(p_2.b(c.class)).a(p_2.b(m_2.class)).a(e_2.a).a(2).a(),
                f.b("fire-perf", "19.0.0"));
    }
}
