/*
 * A navigation command (ScreenArgs) whose sole payload is a DataContainer.
 */
package app.billing.commands

import com.norrebex.gradient.photo.android.core.domain.DataContainer

class UpdatedDialogCommand(val data: DataContainer) : ScreenArgs
