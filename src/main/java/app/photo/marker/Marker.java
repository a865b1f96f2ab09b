/*
 * Declares no members, so implementing it adds no methods.
 */
package app.photo.marker;

public interface Marker {
}
