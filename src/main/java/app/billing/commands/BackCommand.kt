package app.billing.commands

/** Leave the current screen. */
object BackCommand : ScreenArgs
