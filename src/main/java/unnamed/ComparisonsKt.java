/*
 * Compares a non-null comparable with a value by delegating straight to its compareTo.
 */
package unnamed;

public final class ComparisonsKt {
  @SinceVersion(version = "1.6")
  @InlineOnlyApi
  public static final <T> int compareValues(Comparable<? super T> comparable, T t) {
    Intrinsics.checkNotNullParameter(comparable, "<this>");
    return comparable.compareTo(t);
  }
}
