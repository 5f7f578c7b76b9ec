/*
 * Static map helpers that reject a null receiver and then delegate: getOrDefault to
 * Map.getOrDefault, and remove to the two-argument Map.remove, which removes the key only while it
 * maps to the given value.
 */
package unnamed;

import java.util.Map;

public final class MapUtilsKt {
   @SinceKotlin(
           version = "1.2"
   )
   @Exposed
   public static final <K, V> V getOrDefault(Map<? extends K, ? extends V> $this$getOrDefault2, K key, V defaultValue) {
      Intrinsics.checkNotNullParameter($this$getOrDefault2, "<this>");
      return (V) ((Map) $this$getOrDefault2).getOrDefault(key, defaultValue);
   }

   @SinceKotlin(
           version = "1.2"
   )
   @Exposed
   public static final <K, V> boolean remove(Map<? extends K, ? extends V> $this$removeEntry, K key, V value) {
      Intrinsics.checkNotNullParameter($this$removeEntry, "<this>");
      return TypeIntrinsics.asMutableMap($this$removeEntry).remove(key, value);
   }
}
