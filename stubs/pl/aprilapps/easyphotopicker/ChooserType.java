/* Stand-in for EasyImage (not served): the chooser kinds the gallery asks for. */
package pl.aprilapps.easyphotopicker;

public enum ChooserType {
    CAMERA_AND_GALLERY
}
