package app.photo.pipeline.operation;

import android.graphics.Bitmap;

/**
 * Representing operations which takes Bitmap as an input and produces Bitmap as an output.
 */
public abstract class BitmapOperation extends ValueOperation<Bitmap> {}
