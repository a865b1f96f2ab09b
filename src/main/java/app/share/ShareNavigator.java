package app.share;

/**
 * Declares no methods. forwardActivityResult exists only on ShareNavigatorImpl.
 */
public interface ShareNavigator {
}
