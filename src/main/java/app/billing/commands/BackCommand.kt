package app.billing.commands

/** Leave the current screen. */
object BackCommand : ScreenArgs

/** The back button on the current screen: the screen's own back step. */
object BackPressCommand : ScreenArgs
