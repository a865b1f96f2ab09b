/*
 * Invoking the action refreshes the owner's editor controller, then starts a FilterApplyCoroutine
 * through the owner, handing it this action so the coroutine can read the lookup and the callback.
 */
package app.editor.filters

import app.editor.feature.base.FeatureResult
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter
import kotlinx.coroutines.launch

class AdjustLookupAction(
        val owner: FilterFeature,
        val lookup: ImageFilter.AdjustableFilter.ImageLookup,
        val callback: (String, FeatureResult) -> Unit
) : (() -> Unit) {

    /** The lookup under the name the apply step reads it by. */
    val filter get() = lookup

    override fun invoke() {
        owner.editorController.refresh()
        owner.launch { FilterApplyCoroutine(this@AdjustLookupAction)(this) }
    }
}
