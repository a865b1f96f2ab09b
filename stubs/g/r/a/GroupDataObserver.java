package g.r.a;

/** Stand-in for Groupie's GroupDataObserver: told of the rows a group inserts (a) or removes (b). */
public interface GroupDataObserver {
    void a(b group, int positionStart, int itemCount);

    void b(b group, int positionStart, int itemCount);
}
