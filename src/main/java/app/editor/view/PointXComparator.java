/*
 * Orders points by x alone through Float.compare, so points with equal x compare equal whatever
 * their y, and NaN ranks above every number.
 */
package app.editor.view;

import android.graphics.PointF;

import java.util.Comparator;

public final class PointXComparator<T> implements Comparator<PointF> {
    public static final PointXComparator instance = new PointXComparator();

    @Override // java.util.Comparator
    public int compare(PointF first, PointF second) {
        PointF left = first;
        PointF right = second;
        return Float.compare(left.x, right.x);
    }
}
