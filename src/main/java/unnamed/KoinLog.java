/*
 * Holds one public constant tag string and nothing else.
 */
package unnamed;

public final class KoinLog {
    @NotNull
    public static final String TAG = "[Koin]";
}
