package app.billing.commands

import java.io.Serializable

/** Either a screen of its own ([type]) or a place in the editor ([destination]). */
class ToolCommand private constructor(val type: ToolCommandType?, val destination: Destination?) : ScreenArgs {

    constructor(type: ToolCommandType) : this(type, null)

    constructor(destination: Destination) : this(null, destination)

    sealed class ToolCommandType : Serializable {
        object Subscription : ToolCommandType()
    }

    sealed class Destination : Serializable {
        class Tool(val toolName: String) : Destination()
        object Home : Destination()
    }
}
