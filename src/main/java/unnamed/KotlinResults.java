package unnamed;

import kotlin.Result;

/**
 * kotlin.Result's boxing functions as Java can call them: a value stands for itself, and a
 * failure is the Result.Failure that ResultKt.createFailure makes.
 */
public final class KotlinResults {
    private KotlinResults() {
    }

    public static Object constructor_impl(Object value) {
        return value;
    }

    public static Throwable exceptionOrNull_impl(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
