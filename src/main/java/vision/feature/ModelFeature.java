/*
 * Lists four model features, each enum constant annotated as never null.
 */
package vision.feature;

import androidx.annotation.RecentlyNonNull;

public enum ModelFeature {
    @RecentlyNonNull
    FACE_DETECTION,
    @RecentlyNonNull
    SMART_REPLY,
    @RecentlyNonNull
    TRANSLATE,
    @RecentlyNonNull
    ENTITY_EXTRACTION
}
