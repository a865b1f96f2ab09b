package app.editor.reshape

import android.renderscript.Allocation
import com.norrebex.gradient.photo.ScriptC_reshape

// The stroke replays' calls of the liquify kernel (ReshapeRedoClickCoroutine, UndoClickContinuation):
// each pass with the brush of its mode at the zoom the stroke was drawn at (brushSize), as
// ReshapeFeature.onPositionChanged sets it.

fun ScriptC_reshape.applyForm(input: Allocation?, output: Allocation?) {
    set_radius(2f / brushSize)
    forEach_form(input, output)
}

fun ScriptC_reshape.applyDetails(input: Allocation?, output: Allocation?) {
    set_radius(3f / brushSize)
    forEach_details(input, output)
}

fun ScriptC_reshape.applyRestore(input: Allocation?, output: Allocation?) {
    set_radius(3f / brushSize)
    forEach_restore(input, output)
}

fun ScriptC_reshape.applyBloat(input: Allocation?, output: Allocation?) = forEach_bloat(input, output)
