/*
 * Empty marker interface annotated SinceVersion 1.3; it declares no members.
 */
package unnamed;

@SinceVersion(version = "1.3")
public interface VersionMarker {
}
