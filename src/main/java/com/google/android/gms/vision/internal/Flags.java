/*
 * Exposes one Boolean flag built from zero, a key string and true.
 */
package com.google.android.gms.vision.internal;

import androidx.annotation.Keep;

import g.k.a.e.h.a;

@Keep
public class Flags {
  public static final a<Boolean> zza = new a.a_2(
          0, "vision:product_barcode_value_logging_enabled", true);
}
