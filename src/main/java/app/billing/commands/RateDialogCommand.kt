/*
 * A ScreenArgs navigation command that carries just one DataContainer.
 */
package app.billing.commands

import com.norrebex.gradient.photo.android.core.domain.DataContainer

class RateDialogCommand(val data: DataContainer) : ScreenArgs
