/*
 * Stores an action under the CallbackInterface type, declaring no members of its own.
 */
package editor.view

import app.ui.core.view.CallbackInterface

class CallbackHolder(private val action: () -> Unit): CallbackInterface {
}
