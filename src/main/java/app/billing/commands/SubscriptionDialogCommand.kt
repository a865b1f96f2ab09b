/*
 * A navigation command (ScreenArgs) holding a single DataContainer as its payload.
 */
package app.billing.commands

import com.norrebex.gradient.photo.android.core.domain.DataContainer

class SubscriptionDialogCommand(val data: DataContainer) : ScreenArgs
