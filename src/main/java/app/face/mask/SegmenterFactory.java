/*
 * Produces Segmenter instances through one factory method.
 */
package app.face.mask;

public interface SegmenterFactory {
    Segmenter createSegmenter();
}
