/*
 * Holds a fixed table of curve presets, built once when the class loads and exposed through a
 * static field and a static getter. Each entry is a list of two float arrays of three values each.
 * Callers pick a preset by its position in the outer list. The shared INSTANCE carries no state of
 * its own, because all the data is static.
 */
package photoeditor.presets;

import g.k.a.e.e.s.f;

import java.util.List;

public final class CurvePresets {

    public static final CurvePresets INSTANCE = new CurvePresets();
    /**
     * Indexed by preset position, so inserting or reordering entries shifts the index of every
     * later preset. For example, presets.get(0).get(1) is {22, 0, -2}.
     */
    public static final List<List<float[]>> presets;

    static {
        // The outer list has 37 entries in the order written. The first is {115, 13, 37} then {22,
        // 0, -2}, and the last is {60, -70, 70} then {20, 2, 2}.
        List<List<float[]>> list = f.f(new List[]{f.f(new float[][]{{115.0f, 13.0f, 37.0f},
                {22.0f, 0.0f, -2.0f}}), f.f(new float[][]{{40.0f, 20.0f, 40.0f}, {50.0f, 0.0f, 2.0f}}),
                f.f(new float[][]{{-40.0f, 20.0f, 35.0f}, {50.0f, 0.0f, 2.0f}}),
                f.f(new float[][]{{-20.0f, 3.0f, 3.0f}, {22.0f, 0.0f, 2.0f}}),
                f.f(new float[][]{{0.0f, 40.0f, 45.0f}, {22.0f, 0.0f, -2.0f}}),
                f.f(new float[][]{{80.0f, 50.0f, 55.0f}, {35.0f, 0.0f, 2.0f}}),
                f.f(new float[][]{{35.469185f, 51.75753f, 42.34228f}, {11.533423f, 10.041525f, 10.511973f}}),
                f.f(new float[][]{{50.0f, 70.0f, 10.0f}, {35.0f, 0.0f, 2.0f}}),
                f.f(new float[][]{{36.0f, 36.0f, -43.0f}, {2.0f, 0.8f, 1.3f}}),
                f.f(new float[][]{{50.0f, -60.0f, 40.0f}, {23.0f, -2.0f, -2.0f}}),
                f.f(new float[][]{{50.0f, -100.0f, 0.0f}, {23.0f, -2.0f, -2.0f}}),
                f.f(new float[][]{{50.0f, 30.0f, -75.0f}, {23.0f, 2.0f, 2.0f}}),
                f.f(new float[][]{{95.0f, 1.0f, 1.0f}, {35.0f, 2.0f, 1.0f}}),
                f.f(new float[][]{{78.0f, 15.0f, 43.0f}, {14.0f, -1.0f, 4.0f}}),
                f.f(new float[][]{{50.0f, 50.0f, 0.0f}, {23.0f, 2.0f, 2.0f}}),
                f.f(new float[][]{{50.0f, 70.0f, 30.0f}, {35.0f, 0.0f, 2.0f}}),
                f.f(new float[][]{{40.0f, 70.0f, 0.0f}, {20.0f, 2.0f, 2.0f}}),
                f.f(new float[][]{{30.0f, 40.0f, -50.0f}, {20.0f, 3.0f, 3.0f}}),
                f.f(new float[][]{{30.0f, 70.0f, -70.0f}, {20.0f, 2.0f, 2.0f}}),
                f.f(new float[][]{{30.0f, 90.0f, -50.0f}, {20.0f, 3.0f, 3.0f}}),
                f.f(new float[][]{{30.0f, 60.0f, -30.0f}, {20.0f, 3.0f, 3.0f}}),
                f.f(new float[][]{{30.0f, 60.0f, 0.0f}, {20.0f, 3.0f, 3.0f}}),
                f.f(new float[][]{{30.0f, 80.0f, 0.0f}, {20.0f, 3.0f, 3.0f}}),
                f.f(new float[][]{{60.0f, 80.0f, 0.0f}, {20.0f, 3.0f, 3.0f}}),
                f.f(new float[][]{{100.0f, 60.0f, 0.0f}, {20.0f, 3.0f, 3.0f}}),
                f.f(new float[][]{{30.0f, 80.0f, 45.0f}, {20.0f, 3.0f, 3.0f}}),
                f.f(new float[][]{{40.0f, 80.0f, 80.0f}, {20.0f, 2.0f, 2.0f}}),
                f.f(new float[][]{{30.0f, 20.0f, 150.0f}, {20.0f, 3.0f, 3.0f}}),
                f.f(new float[][]{{60.0f, 0.0f, 100.0f}, {20.0f, 2.0f, 2.0f}}),
                f.f(new float[][]{{50.0f, 30.0f, 80.0f}, {20.0f, 2.0f, 2.0f}}),
                f.f(new float[][]{{70.0f, -40.0f, 0.0f}, {20.0f, 3.0f, 3.0f}}),
                f.f(new float[][]{{40.0f, -60.0f, -15.0f}, {20.0f, 2.0f, 2.0f}}),
                f.f(new float[][]{{40.0f, -80.0f, 0.0f}, {20.0f, 2.0f, 2.0f}}),
                f.f(new float[][]{{70.0f, -40.0f, -30.0f}, {20.0f, 3.0f, 3.0f}}),
                f.f(new float[][]{{60.0f, -70.0f, -70.0f}, {20.0f, 2.0f, 2.0f}}),
                f.f(new float[][]{{50.0f, -30.0f, -80.0f}, {20.0f, 2.0f, 2.0f}}),
                f.f(new float[][]{{60.0f, -70.0f, 70.0f}, {20.0f, 2.0f, 2.0f}})});
        // The field is assigned only here, once per class load, so every reader sees the same list
        // object.
        presets = list;
    }

    /**
     * Returns the static list itself, not a copy made here, so the same object comes back on every
     * call.
     */
    public static List<List<float[]>> getPresets() {
        return presets;
    }
}
