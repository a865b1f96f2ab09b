package app.gallery;

/**
 * Navigation contract implemented by {@link CommandNavigator}.
 */
public interface Navigator {
}
