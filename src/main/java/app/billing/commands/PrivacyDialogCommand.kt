/*
 * A navigation command (ScreenArgs) whose only content is a DataContainer.
 */
package app.billing.commands

import com.norrebex.gradient.photo.android.core.domain.DataContainer

class PrivacyDialogCommand(val data: DataContainer) : ScreenArgs
