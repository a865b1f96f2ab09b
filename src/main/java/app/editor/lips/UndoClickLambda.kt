/*
 * Restores a saved lips state after an undo, given as a command list and a face index. The image
 * is rebuilt from that list on the starting scope. A main-context child coroutine then stores the
 * state in the feature and updates the view.
 */
package app.editor.lips

import app.billing.DispatcherHolder
import app.common.base.LipsCommand
import app.common.base.LipsMode
import app.common.base.LaunchBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UndoClickLambda(private val feature: LipsFeature, private val state: Pair<List<LipsCommand>, Int>) : LaunchBlock() {
  /** As the panel's listener starts it. */
  constructor(feature: LipsFeature, state: Pair<List<LipsCommand>, Int>, completion: Continuation<*>?) : this(feature, state)

  override suspend fun run(scope: CoroutineScope) = scope.run<CoroutineScope, Unit> {
    val result = feature.beautifyManager.applyLipsParams(feature.locations!!, state.first)
    launch((feature.dispatchersProvider as DispatcherHolder).mainContext) {
      feature.currentFace = state.second
      // Each command is copied, so later edits to curCommands act on new objects, not on those in
      // the saved pair.
      feature.curCommands = state.first.map { it.copy() }.toMutableList()
      feature.view.setOriginalBitmap(result)
      // Both counts are read from the feature's stacks when this block runs, not taken from the
      // saved pair.
      feature.view.updateUndoRedo(undoSize = feature.commands.size, redoSize = feature.redoCommands.size)
      feature.view.selectCurrentMode(state.first[feature.currentFace].mode)
      feature.view.chooseFace(feature.currentFace)
      // Modes other than HEIGHT, SIZE and WIDTH select no handler.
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
