package app.editor.adjust.ui

import android.content.Context
import app.core.util.getColorFromAttr
import com.norrebex.gradient.photo.editor.view.UndoRedoView

/*
 * Missing from the first commit; written from their caller (EyesFeatureView): the theme's colour
 * and the undo/redo buttons under the names the eyes panel calls them by.
 */

fun Context.resolveColor(attr: Int) = getColorFromAttr(attr)

fun UndoRedoView.findChildView(id: Int) = findCachedViewById(id)
