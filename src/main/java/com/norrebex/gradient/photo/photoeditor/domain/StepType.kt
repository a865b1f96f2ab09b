package com.norrebex.gradient.photo.photoeditor.domain

import com.squareup.moshi.JsonClass

/**
 * What a step did; actionId is the id of the layer it acted on. Moshi finds StepTypeJsonAdapter
 * by name, which writes the type next to the kind's own fields.
 */
@JsonClass(generateAdapter = true)
sealed class StepType(val type: Type) {

    /** Moshi stores these by constant name, so renaming one breaks existing project.json files. */
    enum class Type(val kind: Class<out StepType>) {
        ADD(LayerAdd::class.java),
        DELETE(LayerDelete::class.java),
        UPDATE(LayerUpdate::class.java),
        MERGE(LayerMerge::class.java),
        CLONE(LayerClone::class.java),
        TOOL(Tool::class.java),
        CROP(LayerCrop::class.java)
    }

    data class LayerAdd(val actionId: String) : StepType(Type.ADD)
    data class LayerDelete(val actionId: String) : StepType(Type.DELETE)
    data class LayerUpdate(val actionId: String) : StepType(Type.UPDATE)
    data class LayerMerge(val actionId: String, val removedLayerIds: List<String>) : StepType(Type.MERGE)
    data class LayerClone(val actionId: String, val newLayerId: String) : StepType(Type.CLONE)
    data class Tool(val actionId: String, val toolName: String) : StepType(Type.TOOL)
    class LayerCrop : StepType(Type.CROP)
}
