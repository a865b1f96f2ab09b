package e.w;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Stand-in for the Kotlin collection helpers that the code calls as e.w.l_2: each member hands on
 * to the library call it stands for. Only the called members.
 */
public final class l_2 {

    /** The elements as a list (toList). */
    public static <T> List<T> b(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    /** A map of the entries (mapOf). */
    @SafeVarargs
    public static <K, V> Map<K, V> a(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mapOf(pairs);
    }
}
