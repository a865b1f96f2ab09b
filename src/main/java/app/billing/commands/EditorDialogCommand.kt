/*
 * Screen arguments that carry a single data container and nothing else.
 */
package app.billing.commands

import com.norrebex.gradient.photo.android.core.domain.DataContainer

class EditorDialogCommand(val data: DataContainer) : ScreenArgs
