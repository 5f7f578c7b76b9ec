package unnamed;

public final class ReflectionHelpersKt {

    /**
     * Rejects a null receiver, then always throws UnimplementedError, so it never returns a value.
     */
    public static final boolean isIntrinsic(@ParamMarker ValueProperty<?> valueProperty) {
        Intrinsics.checkNotNullParameter(valueProperty, "<this>");
        throw new UnimplementedError("Implementation is intrinsic");
    }

    @SinceVersion(version = "1.2")
    @InlineMarker
    public static void noopCheck(ValueProperty property) {
    }
}
