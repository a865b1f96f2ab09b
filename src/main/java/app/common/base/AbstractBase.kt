package app.common.base

/**
 * Abstract base with no members; subclasses supply all behaviour.
 */
abstract class AbstractBase {
    /** The Java subclasses call super(null). */
    constructor(marker: Any?)
}
