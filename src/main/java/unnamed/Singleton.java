/*
 * Holds one eagerly created shared instance in INSTANCE and has no other members.
 */
package unnamed;

@SinceVersion(version = "1.3")
public final class Singleton {
    @NotNull
    public static final Singleton INSTANCE = new Singleton();
}
