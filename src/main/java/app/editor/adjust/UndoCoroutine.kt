/*
 * Undo step: renders a snapshot's commands (args.first) onto the stored nose masks. It then
 * switches to the main context, where the snapshot's face index and a copy of its commands become
 * the feature's current state. The view shows the bitmap and updates the undo/redo counts. Unlike
 * redo, the mode is selected before the face is chosen, and then the click handler for that mode
 * runs.
 */
package app.editor.adjust

import app.billing.DispatcherHolder
import app.common.base.LaunchBlock
import app.common.base.NoseCommand
import app.common.base.NoseMode
import app.editor.adjust.NoseToolFeature.Companion.getView
import app.editor.feature.base.BeautyFeatureView
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Re-renders the image for an undone snapshot and restores its mode and face selection.
class UndoCoroutine(
    private val feature: NoseToolFeature,
    private val args: Pair<List<NoseCommand>, Int>,
) : LaunchBlock() {
    /** As the panel's listener starts it. */
    constructor(feature: NoseToolFeature, args: Pair<List<NoseCommand>, Int>, completion: Continuation<*>?) : this(feature, args)

    override suspend fun run(scope: CoroutineScope) {
        // Throws if paramsList is null, before any state changes; the masks are reused, not
        // rebuilt.
        val bitmap = feature.beautifyManager.run { applyNoseParams(feature.paramsList!!, args.first) }

        scope.launch((feature.dispatchersProvider as DispatcherHolder).mainContext) {

            feature.faceIndex = args.second
            // Holds copied command objects in a new list, so further edits don't alter the objects
            // held in args.first.
            feature.commands = args.first.map { it.copy() }.toMutableList()

            (getView(feature) as NoseFeatureView).run {
                setOriginalImage(bitmap)
                // The counts come from the stacks as they stand when this block runs.
                updateUndoRedo(feature.undoStack.size, feature.redoStack.size)
            }
            (getView(feature) as NoseFeatureView).selectNoseMode(args.first[feature.faceIndex].mode)
            (getView(feature) as BeautyFeatureView).chooseFace(feature.faceIndex)

            // The mode is read from the command at faceIndex; a mode outside these five starts no
            // handler.
            when(args.first[feature.faceIndex].mode) {
                NoseMode.SIZE -> feature.onNoseSizeClick()
                NoseMode.WIDTH -> feature.onNoseWidthClick()
                NoseMode.RAISE -> feature.onNoseRaiseClick()
                NoseMode.TIP -> feature.onNoseTipClick()
                NoseMode.NARROWLY -> feature.onNoseNarrowlyClick()
                else -> {}
            }
        }
    }
}
