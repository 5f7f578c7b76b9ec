/*
 * Reads the line.separator property once when the class loads; a missing property fails
 * initialization through checkNotNull.
 */
package unnamed;

public final class SystemLineSeparator {
	public static final @NotNull SystemLineSeparator INSTANCE = new SystemLineSeparator();

	@FieldMarker
	public static final @NotNull String LINE_SEPARATOR;

	static {
		String property = System.getProperty("line.separator");
		Intrinsics.checkNotNull(property);
		LINE_SEPARATOR = property;
	}
}
