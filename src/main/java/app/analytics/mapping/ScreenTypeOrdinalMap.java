/*
 * Declares an empty final class with no fields or methods.
 */
package app.analytics.mapping;

public final class ScreenTypeOrdinalMap {
}
