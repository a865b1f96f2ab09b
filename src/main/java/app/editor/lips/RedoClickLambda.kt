/*
 * Restores a saved lips state after a redo, given as a command list and a face index. The lips
 * parameters are applied to the image on the scope the block is started with. A child coroutine on
 * the main context then writes the state into the feature and refreshes the view.
 */
package app.editor.lips

import app.billing.DispatcherHolder
import app.common.base.LipsCommand
import app.common.base.LipsMode
import app.common.base.LaunchBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RedoClickLambda(private val feature: LipsFeature, private val state: Pair<List<LipsCommand>, Int>) : LaunchBlock() {
  /** As the panel's listener starts it. */
  constructor(feature: LipsFeature, state: Pair<List<LipsCommand>, Int>, completion: Continuation<*>?) : this(feature, state)

  override suspend fun run(scope: CoroutineScope) = scope.run<CoroutineScope, Unit> {
    // feature.locations must be non-null here, or the `!!` throws before anything changes.
    val result = feature.beautifyManager.applyLipsParams(feature.locations!!, state.first)
    launch((feature.dispatchersProvider as DispatcherHolder).mainContext) {
      feature.currentFace = state.second
      feature.curCommands = state.first.map { it.copy() }.toMutableList()
      feature.view.setOriginalBitmap(result)
      feature.view.updateUndoRedo(undoSize = feature.commands.size, redoSize = feature.redoCommands.size)
      feature.view.chooseFace(feature.currentFace)
      // state.first needs an entry at the restored face index; a face index of 2 with two commands
      // throws.
      feature.view.selectCurrentMode(state.first[feature.currentFace].mode)
      when(state.first[feature.currentFace].mode) {
        LipsMode.HEIGHT -> feature.onHeightClick()
        LipsMode.SIZE -> feature.onSizeClick()
        LipsMode.WIDTH -> feature.onWidthClick()
        else -> {
        }
      }
    }
  }
}
