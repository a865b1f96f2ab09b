/*
 * Empty marker type; FragmentRouter implements it, and RouterFactory builds the instances.
 */
package app.navigation;

public interface Router {
}
