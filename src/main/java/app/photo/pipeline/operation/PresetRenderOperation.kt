/*
 * Renders the input bitmap through the preset manager with a fixed preset; with no input, execute
 * returns and output keeps its earlier value.
 */
package app.photo.pipeline.operation

import app.photo.render.retouch.PresetManager
import com.norrebex.gradient.photo.photoeditor.domain.Preset

open class PresetRenderOperation(
    private val presetManager: PresetManager,
    private val preset: Preset
) : BitmapOperation() {

    override suspend fun execute() {
        val input = this.input ?: return
        output = presetManager.process(input, preset)
    }
}
