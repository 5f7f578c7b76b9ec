package unnamed;

/**
 * Subclasses ClassCastException, so existing ClassCastException handlers also catch it.
 */
public class TypeCastException extends ClassCastException {
    /**
     * Creates a [TypeCastException] with the given detail message.
     */
    public TypeCastException(@Nullable String message) {
        super(message);
    }

    /**
     * Creates a [TypeCastException] without detail message.
     */
    public TypeCastException() {
    }
}
