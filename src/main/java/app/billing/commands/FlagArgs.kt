package app.billing.commands

/** A command carrying one flag; the settings sheet's rate item sends FlagArgs(true). */
class FlagArgs(val flag: Boolean) : ScreenArgs
