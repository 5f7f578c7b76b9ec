package unnamed;

public final class ParameterException extends Exception {
    public ParameterException(@NotNull String str) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "str");
    }
}
