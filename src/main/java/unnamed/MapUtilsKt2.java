/*
 * Static facade whose methods each forward their arguments unchanged to MapConversions or
 * MapBuilders and return the result, adding no logic of their own.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

import java.util.Map;

public final class MapUtilsKt2
extends MapsBase {
    @NotNull
    public static Map mapFromIterable(@NotNull Iterable iterable) {
        return MapConversions.mapFromIterable(iterable);
    }

    @SinceKotlin(version = "1.1")
    @NotNull
    public static Map copyMap(@NotNull Map map) {
        return MapConversions.copyMap(map);
    }

    /**
     * copyMap and duplicateMap call different MapConversions methods, so any difference between
     * them lies there, not here.
     */
    @SinceKotlin(version = "1.1")
    @NotNull
    public static Map duplicateMap(@NotNull Map map) {
        return MapConversions.duplicateMap(map);
    }

    @SinceKotlin(version = "1.3")
    @PublishedApi
    @NotNull
    public static Map buildFrom(@NotNull Map map) {
        return MapBuilders.buildFrom(map);
    }

    @SinceKotlin(version = "1.3")
    @PublishedApi
    @NotNull
    public static Map createWithCapacity(int capacity) {
        // capacity is passed through as given; no range check happens in this class.
        return MapBuilders.createWithCapacity(capacity);
    }

    @PublishedApi
    public static int capacityFor(int expectedSize) {
        return MapBuilders.capacityFor(expectedSize);
    }

    @NotNull
    public static Map mapOfPairs(@NotNull KeyValuePair... pairs) {
        return MapConversions.mapOfPairs(pairs);
    }

    @NotNull
    public static Map emptyMap() {
        // Each call delegates to MapConversions.emptyMap, so whether one shared instance comes
        // back depends on that method.
        return MapConversions.emptyMap();
    }
}
