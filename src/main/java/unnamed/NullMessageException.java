package unnamed;

public final class NullMessageException extends Exception  {
	/**
	 * msg must not be null; a null msg is rejected right after super runs.
	 */
	public NullMessageException(@NotNull String msg) {
		super(msg);
		Intrinsics.checkNotNullParameter(msg, "msg");
	}
}
