/*
 * A collection of Item values with lookup by id, possibly null.
 */
package unnamed;

import java.util.Collection;

public interface ItemCollection extends Collection<Item>, KMappedMarker {
    @Nullable
    Item get(int id);
}
