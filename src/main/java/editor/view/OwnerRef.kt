/*
 * Carries an EditorFragment under the EditorFeature type, adding no behaviour of its own.
 */
package editor.view

import app.editor.view.EditorFeature

class OwnerRef(val fragment: EditorFragment):
    EditorFeature {
}
