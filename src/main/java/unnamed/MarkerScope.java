/*
 * Empty marker interfaces, outer and nested, that only extend KMappedMarker.
 */
package unnamed;

public interface MarkerScope extends KMappedMarker {
    interface Marker extends KMappedMarker {
    }
}
