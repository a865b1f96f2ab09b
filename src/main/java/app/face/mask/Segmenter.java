/*
 * Segments a bitmap for the requested face regions as a Kotlin suspend call yielding a MaskResult.
 */
package app.face.mask;

import android.graphics.Bitmap;

import kotlin.coroutines.Continuation;

public interface Segmenter {
    Object segment(Bitmap bitmap, FaceRegion[] regions, Continuation<? super MaskResult> continuation);
}
