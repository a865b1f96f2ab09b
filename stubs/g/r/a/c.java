package g.r.a;

/** Stand-in for Groupie's ExpandableItem: the header item is handed its group (setExpandableGroup). */
public interface c {
    void a(b onToggleListener);
}
