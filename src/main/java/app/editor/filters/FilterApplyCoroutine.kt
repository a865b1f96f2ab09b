package app.editor.filters

import app.billing.DispatcherHolder
import app.editor.feature.base.FeatureResult
import app.photo.pipeline.operation.FilterOperation2
import app.photo.render.retouch.PresetManagerImpl
import com.norrebex.gradient.photo.photoeditor.domain.FilterOperation
import com.norrebex.gradient.photo.photoeditor.domain.Preset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Applies the selected filter to the current bitmap and passes the result to the feature callback.
 */
internal class FilterApplyCoroutine(
    val outerCallback: AdjustLookupAction
) {

    /**
     * Only set on instances returned by create(); calling invokeSuspend on any other instance
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var scope: CoroutineScope

    /**
     * Returns a new instance sharing outerCallback with the given scope; the receiver's own scope
     * stays unset.
     */
    fun create(scope: CoroutineScope): FilterApplyCoroutine {
        return FilterApplyCoroutine(outerCallback).apply { this.scope = scope }
    }

    /** Runs the apply in [scope], as AdjustLookupAction starts it. */
    suspend operator fun invoke(scope: CoroutineScope) = create(scope).invokeSuspend()

    suspend fun invokeSuspend(): Any {
        val outer = outerCallback.owner

                val retoucher = outer.retoucher
                val bitmap = outer.currentBitmap()
                val preset = Preset(listOf(FilterOperation(outerCallback.filter)))

        // Throws ClassCastException if the retoucher is not a PresetManagerImpl.
        val processed = (retoucher as PresetManagerImpl).process(bitmap, preset)

        val operation = FilterOperation2(outer.operationSource, outerCallback.filter)
                // the panel is hidden and the result delivered on the feature's dispatcher
                scope.launch((outer.dispatchers as DispatcherHolder).dispatcher) {
                    (outer.filtersView as FilterPanel).let {
                        // The editor view is refreshed inside the close callback, once the panel is gone.
                        it.close {
                            outer.editorController.refresh()
                        }
                    }
                    // The tool id and the processed result are reported from inside the launched
                    // block.
                    outerCallback.callback(
                        outer.editorLayer.id,
                        FeatureResult.OperationResult(processed, outer.mask, operation)
                    )
                }

        return Unit
    }

}
