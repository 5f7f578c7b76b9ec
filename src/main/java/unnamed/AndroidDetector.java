/*
 * Decides once, when the class loads, whether the program runs on Android by trying to load
 * android.os.Build; isAndroid then returns that cached flag.
 */
package unnamed;

public final class AndroidDetector {
    public static final boolean IS_ANDROID;

    static {
        Object innerResult;
        try {
            Result.Companion companion = Result.Companion;
            innerResult = Result.constructorImpl(Class.forName("android.os.Build"));
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            innerResult = Result.constructorImpl(ResultKt.createFailure(th));
        }
        IS_ANDROID = Result.isSuccessImpl(innerResult);
    }

    public static final boolean isAndroid() {
        return IS_ANDROID;
    }
}
