/*
 * Memberless extension of FlagConverter, annotated as an experimental API marker.
 */
package unnamed;

@ExperimentalApi
@SinceVersion(version = "1.3")
@ApiMarker
public interface MarkerType extends FlagConverter {}
