/*
 * Holds a ready bitmap as output; performing it runs no work.
 */
package app.photo.pipeline.operation

import android.graphics.Bitmap

class BitmapOperation2(
    bitmap: Bitmap? = null
) : BitmapOperation() {

    override var output: Bitmap? = bitmap

    override suspend fun execute() {
        // Do nothing
    }
}
