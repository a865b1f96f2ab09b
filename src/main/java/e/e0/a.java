package e.e0;

/** Kotlin's closed float range (start..end) under its short name; g.k.a.e.e.s.f.a(range, value) coerces into it. */
public final class a {
    public final float start;
    public final float end;

    public a(float start, float end) {
        this.start = start;
        this.end = end;
    }
}
