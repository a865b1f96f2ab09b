/*
 * Holds one detected face as immutable public fields and writes them into an Android Parcel, with
 * CREATOR supplying the Parcelable.Creator that rebuilds instances. The shorter constructor fills
 * the three later fields with fixed values and delegates to the full one, so both paths set every
 * final field. writeToParcel tags each field with a numeric id between a start call and a closing
 * q call.
 */
package com.google.android.gms.vision.face.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import g.k.a.e.e.p.q.a;
import g.k.a.e.o.d.e.a.d;

import h.b.k.p_2;

/**
 * Parcelable representation of a detected face.
 */
public class FaceParcel extends a {
  @RecentlyNonNull
  public static final Parcelable.Creator<FaceParcel> CREATOR = new d();
  public final int a;
  public final int b;
  public final float c;
  public final float d;
  public final float e;
  public final float f;
  public final float g;
  public final float h_4;
  public final float i;
  @RecentlyNonNull
  public final LandmarkParcel[] j_2;
  public final float k;
  public final float l;
  public final float m;
  public final g.k.a.e.o.d.e.a.a[] n;
  public final float o;

  public FaceParcel(
          int a,
          int b,
          float c,
          float d,
          float e,
          float f,
          float g,
          float h,
          @RecentlyNonNull LandmarkParcel[] j,
          float k,
          float l,
          float m) {
    // Delegation passes 0.0f for i, an empty array for n and -1.0f for o, so n is never null on
    // this path.
    this(
            a,
            b,
            c,
            d,
            e,
            f,
            g,
            h,
            0.0f,
            j,
            k,
            l,
            m,
            new g.k.a.e.o.d.e.a.a[0],
            -1.0f);
  }

  public FaceParcel(
          int a,
          int b,
          float c,
          float d,
          float e,
          float f,
          float g,
          float h,
          float i,
          LandmarkParcel[] j,
          float k,
          float l,
          float m,
          g.k.a.e.o.d.e.a.a[] n,
          float o) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h_4 = h;
    this.i = i;
    this.j_2 = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
  }

  @Override
  public void writeToParcel(@RecentlyNonNull Parcel out, int flags) {
    // The value from this call is handed to q at the end, so every field write has to sit between
    // the two calls.
    int start = p_2.j.a(out);
    p_2.j.a(out, 1, a);
    p_2.j.a(out, 2, b);
    p_2.j.a(out, 3, c);
    p_2.j.a(out, 4, d);
    p_2.j.a(out, 5, e);
    p_2.j.a(out, 6, f);
    p_2.j.a(out, 7, g);
    p_2.j.a(out, 8, h_4);
    p_2.j.a(out, 9, j_2, flags, false);
    p_2.j.a(out, 10, k);
    p_2.j.a(out, 11, l);
    p_2.j.a(out, 12, m);
    p_2.j.a(out, 13, n, flags, false);
    // i and o take ids 14 and 15 after n, although i is declared before j_2, so the ids rather
    // than declaration order tie each value to its slot.
    p_2.j.a(out, 14, i);
    p_2.j.a(out, 15, o);
    p_2.j.q(out, start);
  }
}
