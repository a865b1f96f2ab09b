/*
 * Screen arguments that carry one boolean flag and nothing else.
 */
package app.billing.commands

class FlagArgs(val flag: Boolean) : ScreenArgs
