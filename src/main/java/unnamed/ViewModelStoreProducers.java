/*
 * Holds one empty method marked with a deprecation message.
 */
package unnamed;

public final class ViewModelStoreProducers  {
    @DeprecatedApi(message = "Replaced by ViewModelStoreOwnerProducer")
    public static void prepare() {
    }
}
