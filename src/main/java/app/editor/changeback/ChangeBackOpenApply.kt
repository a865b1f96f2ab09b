/*
 * On the main dispatcher, replaces the editor view with the change-back view, which shows the
 * mask's alpha over a transparent backdrop.
 */
package app.editor.changeback

import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.app.studio.photo.editor.R
import kotlinx.coroutines.CoroutineScope

class ChangeBackOpenApply(val owner: ChangeBackOpenCoroutine, val mask: Bitmap) {
    suspend operator fun invoke(scope: CoroutineScope) {
        owner.feature.editorView.setBounds(ChangeBackBoundsCallback(this))
        owner.feature.changeBackView.show(
            mask.extractAlpha(),
            ContextCompat.getDrawable(owner.feature.context, R.drawable.transparent_back)!!.toBitmap(),
            preserveView = true
        )
        owner.feature.editorView.hide()
        // onDone runs only after the swap, so the caller is signalled once the change-back view is
        // shown.
        owner.onDone()
    }
}
