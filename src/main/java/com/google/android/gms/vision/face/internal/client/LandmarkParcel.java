/*
 * Carries one landmark as two ints and two floats, written to a Parcel under ids 1 to 4 in
 * declaration order and rebuilt through CREATOR.
 */
package com.google.android.gms.vision.face.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import g.k.a.e.e.p.q.a;
import g.k.a.e.o.d.e.a.m_2;

import h.b.k.p_2;

public final class LandmarkParcel extends a {
  @RecentlyNonNull
  public static final Parcelable.Creator<LandmarkParcel> CREATOR = new m_2();
  public final int a;
  public final float b;
  public final float c;
  public final int d;

  @Override
  public final void writeToParcel(@RecentlyNonNull Parcel dest, int flags) {
    // All four writes sit between this start call and the q call that takes its result.
    int start = p_2.j.a(dest);
    p_2.j.a(dest, 1, a);
    p_2.j.a(dest, 2, b);
    p_2.j.a(dest, 3, c);
    p_2.j.a(dest, 4, d);
    p_2.j.q(dest, start);
  }

  public LandmarkParcel(int a, float b, float c, int d) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
  }
}
