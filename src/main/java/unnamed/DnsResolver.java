/*
 * Contract for a name resolver: a type number, a batch resolve that returns cache entries, and a
 * nullable single-host lookup.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface DnsResolver {
    int getType();

    @NonNull
    List<CacheEntry> resolveAll(List<String> hosts);

    @Nullable
    CacheEntry lookup(String host);
}
