/*
 * Holds face detector settings copied once from an a5 builder, in six final fields. hashCode and
 * equals use the same six fields, so equal options always hash alike. equals compares each pair
 * through h.b.k.p_2.j.c and stops at the first mismatch.
 */
package vision.face.internal;

import vision.face.internal.a5;
import vision.face.internal.b5;

import java.util.Arrays;

public final class DetectorOptions {
  public final LandmarkMode landmarkMode;
  public final b5 trackingMode;
  public final PerformanceMode performanceMode;
  public final ContourMode contourMode;
  /**
   * Boxed, so this and minFaceSize may hold null when the builder left them unset.
   */
  public final Boolean trackingEnabled;
  public final Float minFaceSize;

  public DetectorOptions(a5 builder) {
    this.landmarkMode = builder.a;
    this.trackingMode = builder.b;
    this.performanceMode = builder.c;
    this.contourMode = builder.d;
    this.trackingEnabled = builder.e;
    this.minFaceSize = builder.f;
  }

  @Override
  public final int hashCode() {
    // Arrays.hashCode hashes a null element as 0, so unset fields do not throw here.
    return Arrays.hashCode(new Object[]{
      this.landmarkMode,
      this.trackingMode,
      this.performanceMode,
      this.contourMode,
      this.trackingEnabled,
      this.minFaceSize
    });
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false.
    if (!(other instanceof DetectorOptions)) {
      return false;
    }
    DetectorOptions options = (DetectorOptions) other;
    return h.b.k.p_2.j.c(this.landmarkMode, options.landmarkMode)
      && h.b.k.p_2.j.c(this.trackingMode, options.trackingMode)
      && h.b.k.p_2.j.c(this.performanceMode, options.performanceMode)
      && h.b.k.p_2.j.c(this.contourMode, options.contourMode)
      && h.b.k.p_2.j.c(this.trackingEnabled, options.trackingEnabled)
      && h.b.k.p_2.j.c(this.minFaceSize, options.minFaceSize);
  }
}
