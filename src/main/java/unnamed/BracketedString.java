package unnamed;

public final class BracketedString {

    @JvmField
    @NotNull
    public final String label;

    public BracketedString(@NotNull String label) {
        this.label = label;
    }

    // Yields null when given this marker itself, otherwise the value cast to T.
    public final <T> T unbox(@Nullable Object value) {
        // The cast is unchecked, so a wrong T only fails where the caller uses the result.
        return value == this ? null : (T) value;
    }

    @Override
    @NotNull
    public String toString() {
        return "<" + this.label + ">";
    }
}
