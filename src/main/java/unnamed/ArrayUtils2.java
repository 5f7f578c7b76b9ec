package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null-safe size and emptiness checks for lists and maps.
 */
public final class ArrayUtils2 {
    private ArrayUtils2() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static int size(Collection<?> list) {
        return list == null ? 0 : list.size();
    }

    public static int size(Map<?, ?> map) {
        return map == null ? 0 : map.size();
    }

    public static int mapSize(Map<?, ?> map) {
        return size(map);
    }

    public static <T> T[] toArray(List<T> list, T[] array) {
        return list == null ? array : list.toArray(array);
    }
}
