/*
 * Error thrown to mark an operation that is not implemented.
 */
package core

class ChangeBackFeature(message: String = "An operation is not implemented.") : Error(message)
