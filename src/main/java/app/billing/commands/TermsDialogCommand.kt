/*
 * A ScreenArgs navigation command with a DataContainer as its only field.
 */
package app.billing.commands

import com.norrebex.gradient.photo.android.core.domain.DataContainer

class TermsDialogCommand(val data: DataContainer) : ScreenArgs
