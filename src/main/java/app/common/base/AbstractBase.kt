package app.common.base

/**
 * Abstract base with no members; subclasses supply all behaviour.
 */
abstract class AbstractBase
