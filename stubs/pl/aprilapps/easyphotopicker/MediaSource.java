/* Stand-in for EasyImage (not served): where a picked file came from. */
package pl.aprilapps.easyphotopicker;

public enum MediaSource {
    CAMERA_IMAGE
}
