package app.editor.preview;

/**
 * Holds the path of one history entry; the path is final once set.
 */
public final class BitmapPathHolder {
  public final String bitmapPath;

  public BitmapPathHolder(String bitmapPath) {
    e.b0.c.i_2.c(bitmapPath, "bitmapPath");
    this.bitmapPath = bitmapPath;
  }
}
