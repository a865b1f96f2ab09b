/*
 * Holds one bitmap path string; the constructor throws on a null path.
 */
package app.editor.preview;

public final class BitmapPathHolder {
  public final String bitmapPath;

  public BitmapPathHolder(String bitmapPath) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bitmapPath, "bitmapPath");
    this.bitmapPath = bitmapPath;
  }
}
