/*
 * Declares FeatureModule, an interface with no members, so implementing classes share only this
 * type and no methods.
 */
package app.billing;

public interface FeatureModule {
}
