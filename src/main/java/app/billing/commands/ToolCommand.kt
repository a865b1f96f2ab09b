package app.billing.commands

import java.io.Serializable

/** Opens an editor destination; the settings sheet sends Subscription for the paywall. */
class ToolCommand(val type: ToolCommandType) : ScreenArgs {
    sealed class ToolCommandType : Serializable {
        object Subscription : ToolCommandType()
    }
}
