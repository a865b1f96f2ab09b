/*
 * Mutable holder for an h5 detector setting and an Integer result limit, which may be null.
 */
package vision.face.internal;

import vision.face.internal.h5;

public final class ModelSettings {
    public h5 detectorConfig;
    public Integer maxResults;
}
