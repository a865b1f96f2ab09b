/*
 * Declares no members; LandmarkProvider returns it from getOption.
 */
package app.landmarks;

public interface LandmarkOption {
}
