/*
 * Picks the largest or smallest of two values, three values, or a value plus an array, by a
 * caller-supplied Comparator for any object type.
 */
package unnamed;

import java.util.Comparator;

public class ComparablesKt extends mf {
    @ev0(version = "1.4")
    public static final <T> T maxOf(T t, @qf0 T[] tArr, @qf0 Comparator<? super T> comparator) {
        e30.p(tArr, "other");
        e30.p(comparator, "comparator");
        // The running result is replaced only by a strictly greater element, so ties keep the
        // earlier value: for t = 3 and other = [5, 2, 5] the first 5 is returned. An empty array
        // returns t.
        for (T t3 : tArr) {
            if (comparator.compare(t, t3) < 0) {
                t = t3;
            }
        }
        return t;
    }

    @ev0(version = "1.1")
    public static final <T> T maxOf(T t, T t2, T t3, @qf0 Comparator<? super T> comparator) {
        e30.p(comparator, "comparator");
        // Compares t2 with t3 first and then t with that winner, so t wins any tie against both.
        return (T) maxOf(t, maxOf(t2, t3, comparator), comparator);
    }

    @ev0(version = "1.4")
    public static final <T> T minOf(T t, @qf0 T[] tArr, @qf0 Comparator<? super T> comparator) {
        e30.p(tArr, "other");
        e30.p(comparator, "comparator");
        // Mirrors the array maxOf: the result is replaced only by a strictly smaller element, so
        // the first of several equal minimums is kept.
        for (T t3 : tArr) {
            if (comparator.compare(t, t3) > 0) {
                t = t3;
            }
        }
        return t;
    }

    @ev0(version = "1.1")
    public static final <T> T minOf(T t, T t2, T t3, @qf0 Comparator<? super T> comparator) {
        e30.p(comparator, "comparator");
        return (T) minOf(t, minOf(t2, t3, comparator), comparator);
    }

    @ev0(version = "1.1")
    public static final <T> T maxOf(T t, T t2, @qf0 Comparator<? super T> comparator) {
        e30.p(comparator, "comparator");
        return comparator.compare(t, t2) < 0 ? t2 : t;
    }

    @ev0(version = "1.1")
    public static final <T> T minOf(T t, T t2, @qf0 Comparator<? super T> comparator) {
        e30.p(comparator, "comparator");
        return comparator.compare(t, t2) > 0 ? t2 : t;
    }
}
