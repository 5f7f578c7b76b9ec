/*
 * Two empty static methods, each annotated as available since version 1.2.
 */
package unnamed;

public class VersionMarkers {
	@SinceVersion(version = "1.2")
	public static void initVersion12() {}

	@SinceVersion(version = "1.2")
	public static void releaseVersion12() {}
}
