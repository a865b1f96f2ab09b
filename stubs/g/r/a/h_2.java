package g.r.a;

/**
 * Stand-in for Groupie's Item (com.xwray.groupie, not served), under the name the collage panel's
 * items extend: b() is its layout (getLayout) and a(holder, position) binds it (bind).
 */
public abstract class h_2<VH extends g_2> {
    public abstract int b();

    public abstract void a(VH viewHolder, int position);
}
