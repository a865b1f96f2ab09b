package g.r.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Groupie's ExpandableGroup: a header item and its children, shown only while the
 * group is expanded (b, false at first). a() is its row count; a(start, count) reports inserted
 * rows and a_5 is the adapter that observes it.
 */
public class b {
    public final h_2<?> header;
    public final List<h_2<?>> children = new ArrayList<>();
    public boolean b;
    public GroupDataObserver a_5;

    public b(h_2<?> header) {
        this.header = header;
        ((c) header).a(this);
    }

    public void add(h_2<?> item) {
        children.add(item);
        if (b) a(children.size(), 1);
    }

    public int a() {
        return 1 + (b ? children.size() : 0);
    }

    /** The row at position: the header, then the children. */
    public h_2<?> get(int position) {
        return position == 0 ? header : children.get(position - 1);
    }

    public int indexOf(h_2<?> item) {
        if (item == header) return 0;
        int index = children.indexOf(item);
        return index < 0 || !b ? -1 : index + 1;
    }

    public void a(int positionStart, int itemCount) {
        if (a_5 != null) a_5.a(this, positionStart, itemCount);
    }
}
