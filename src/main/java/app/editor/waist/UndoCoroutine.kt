/*
 * Undoes the newest reshape command by moving it onto the redo stacks, resetting both pixel
 * buffers to the original image and replaying each remaining command in turn. The result is then
 * copied to the result bitmap, and a main-context coroutine shows it and reports the stack sizes.
 */
package app.editor.waist

import app.billing.DispatcherHolder
import app.common.base.LaunchBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun undo(feature: ReshapeTool, scope: CoroutineScope) {
    // Command and origin stacks are popped and pushed in pairs so they stay aligned.
    val command = feature.commandsStack.pop()
    val commandOrigin = feature.commandsStackOrigin.pop()
    feature.commandsRedoStack.add(command)
    feature.commandsRedoStackOrigin.add(commandOrigin)
    // The copy is taken after the pop, so the undone command is not replayed.
    val iterator = feature.commandsStack.toList().iterator()
    // Both buffers restart from previewOrigin; without this, replay would stack on the
    // already-edited pixels.
    feature.previewOutput?.copy2DRangeFrom(
        0,
        0,
        feature.previewBitmap!!.width,
        feature.previewBitmap!!.height,
        feature.previewOrigin,
        0,
        0
    )
    feature.originAllocation?.copy2DRangeFrom(
        0,
        0,
        feature.previewBitmap!!.width,
        feature.previewBitmap!!.height,
        feature.previewOrigin,
        0,
        0
    )
    // Replay the remaining commands on top of the restored original.
    while (iterator.hasNext()) {
        val next = iterator.next()
        feature.script.setParamWidth(next.width)
        feature.script.setParamHeight(next.height)
        feature.script.setTranslateX(next.translateX)
        feature.script.setTranslateY(next.translateY)
        feature.script.setRotate(next.rotate)
        feature.script.setScale(next.scale)
        feature.script.setCenter(next.center)
        feature.script.render(feature.previewOutput, feature.originAllocation)
        // Copying the render result back into previewOutput lets the next command build on this
        // one's output.
        feature.previewOutput?.copy2DRangeFrom(
            0,
            0,
            feature.previewBitmap!!.width,
            feature.previewBitmap!!.height,
            feature.originAllocation,
            0,
            0
        )
    }
    // When no commands remain, the result is simply the original image.
    feature.originAllocation?.copyTo(feature.previewResultBitmap)
    feature.previewOutput?.copy2DRangeFrom(
        0,
        0,
        feature.previewBitmap!!.width,
        feature.previewBitmap!!.height,
        feature.originAllocation,
        0,
        0
    )
    scope.launch(
        (feature.dispatchersProvider as DispatcherHolder).mainContext
    ) {
        (feature.getView() as WaistFeatureView).updateImage(feature.previewResultBitmap!!)
        (feature.getView() as WaistFeatureView).showLoader(false)
        (feature.getView() as WaistFeatureView).updateUndoRedo(
            feature.commandsStack.size,
            feature.commandsRedoStack.size
        )
    }
}

/** The undo step as the panel's listener launches it. */
class UndoCoroutine(private val feature: ReshapeTool, completion: Continuation<*>?) : LaunchBlock() {
    /**
     * The UI update is launched in the scope passed in here.
     */
    override suspend fun run(scope: CoroutineScope) = undo(feature, scope)
}
