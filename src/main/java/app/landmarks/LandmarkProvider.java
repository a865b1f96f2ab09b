/*
 * Exposes a landmark option, state and holder through three getters.
 */
package app.landmarks;

public interface LandmarkProvider {

    LandmarkOption getOption();

    LandmarkState getLandmarkState();

    LandmarkHolder getHolder();
}
