/*
 * Runs presets through the fx feature and keeps the last bitmap it returned, passing it as an
 * input to the next applyPreset call. Each call makes a new Job, and forceClose cancels only the
 * latest one.
 */
package app.editor.fx.base

import android.graphics.Bitmap
import app.editor.fx.FxFeature
import app.editor.model.ToolType as Tools
import com.norrebex.gradient.photo.photoeditor.domain.Preset
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking

/**
 * Effect whose result is produced by passing a [Preset] to [FxFeature].
 *
 * @see Effect
 */
abstract class PresetEffect(tool: Tools, private val feature: FxFeature) : Effect(tool) {

    /** Job cancelled by [forceClose]. */
    private var currentJob: Job? = null

    /** last processed bitmap */
    private var processedResult: Bitmap? = null

    fun applyPreset(preset: Preset, callback: Function1<Bitmap?, Unit>) {
        val job = Job()
        currentJob = job
        // The result is checked against this call's own job, so a result that arrives after
        // forceClose is dropped: it neither replaces processedResult nor reaches the callback.
        feature.applyPreset(preset, { bitmap: Bitmap? ->
            if (job.isActive) {
                processedResult = bitmap
                callback.invoke(bitmap)
            }
        }, processedResult)
    }

    override fun hideUi() = Unit

    override fun showUi() = Unit

    override fun forceClose() {
        runBlocking {
            currentJob?.cancel()
        }
    }

    override fun close(callback: Function0<Unit>) {
        callback.invoke()
    }
}
