/*
 * Supplies a value on demand; ServiceLocator.get calls get afresh on each lookup.
 */
package app.core.services;

public interface ServiceProvider<T> {
    T get();
}
