package unnamed;

/** Weighs a value by its position. */
public interface WeightFunction<T> {
    T weigh(T weighs, int pos);
}
