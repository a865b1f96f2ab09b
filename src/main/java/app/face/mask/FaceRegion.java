/*
 * Lists face regions, each with a fixed index from 0 to 5.
 */
package app.face.mask;

public enum FaceRegion {
    BACK(0),
    HAIR(1),
    LIPS(2),
    SKIN(3),
    EYES(4),
    THINGS(5);

    public final int index;

    private FaceRegion(int index) {
        this.index = index;
    }
}
