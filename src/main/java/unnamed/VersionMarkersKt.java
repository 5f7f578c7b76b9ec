/*
 * Holder of fifteen empty static methods whose only content is a SinceVersion annotation; calling
 * any of them does nothing.
 */
package unnamed;

/**
 * Empty markers tagged with the version they belong to.
 */
public final class VersionMarkersKt {
	/**
	 * Thirteen markers, B through O and skipping E, carry version 1.1.
	 */
	@SinceVersion(version = "1.1")
	public static void versionMarker11B() {
	}
	
	@SinceVersion(version = "1.1")
	public static void versionMarker11C() {
	}
	
	@SinceVersion(version = "1.1")
	public static void versionMarker11D() {
	}
	
	@SinceVersion(version = "1.1")
	public static void versionMarker11F() {
	}
	
	@SinceVersion(version = "1.1")
	public static void versionMarker11G() {
	}
	
	@SinceVersion(version = "1.1")
	public static void versionMarker11H() {
	}
	
	@SinceVersion(version = "1.1")
	public static void versionMarker11I() {
	}
	
	@SinceVersion(version = "1.1")
	public static void versionMarker11J() {
	}
	
	@SinceVersion(version = "1.1")
	public static void versionMarker11K() {
	}
	
	@SinceVersion(version = "1.1")
	public static void versionMarker11L() {
	}
	
	@SinceVersion(version = "1.1")
	public static void versionMarker11M() {
	}
	
	@SinceVersion(version = "1.1")
	public static void versionMarker11N() {
	}
	
	@SinceVersion(version = "1.1")
	public static void versionMarker11O() {
	}
	
	/**
	 * The last two markers, A and E, carry version 1.3 instead.
	 */
	@SinceVersion(version = "1.3")
	public static void versionMarker13A() {
	}
	
	@SinceVersion(version = "1.3")
	public static void versionMarker13E() {
	}
}
