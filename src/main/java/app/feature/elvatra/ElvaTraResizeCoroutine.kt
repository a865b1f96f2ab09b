package app.feature.elvatra

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.resize(feature: ElvaTraFeature, callback: () -> Unit) {
    // When commandsHistory is null, nothing is computed and callback is never invoked.
    feature.commandsHistory?.apply {
        val resultBitmap = feature.beautifyManager.contrast(this, feature.curCommand)
        launch(feature.dispatchersProvider.mainContext) {
            feature.view.updateImage(resultBitmap)
            callback()
        }
    }
}
