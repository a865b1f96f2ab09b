package app.editor.filters

import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter
import kotlinx.coroutines.launch

class AdjustLookupAction(
        val owner: FilterFeature,
        val lookup: ImageFilter.AdjustableFilter.ImageLookup,
        val callback: (Filter.MainTool, Filter) -> Unit
) : (() -> Unit) {

    /**
     * Refreshes the view synchronously before launching the apply coroutine in the owner's scope.
     */
    override fun invoke() {
        owner.view.refresh()
        owner.launch { FilterApplyCoroutine(this@AdjustLookupAction)(this) }
    }
}
