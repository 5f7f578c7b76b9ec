/*
 * Both methods ignore their receiver and always throw UnsupportedOperationException, so any call
 * fails.
 */
package unnamed;

public final class PrivateApiKt {

    public static final void rejectCallOnObject(Object receiver) {
        throw new UnsupportedOperationException("This function can only be used privately");
    }

    public static final void rejectCallOnValue(Object receiver) {
         throw new UnsupportedOperationException("This function can only be used privately");
    }
}
