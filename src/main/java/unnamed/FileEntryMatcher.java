package unnamed;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;

/**
 * The file entry matcher with matched names collection.
 */
public class FileEntryMatcher {
    public final Map<String, byte[]> entries;
    public final String[] names;

    /**
     * Either list of names given here restricts matching to those entries; an empty list means all
     * entries.
     */
    public FileEntryMatcher(Map<String, byte[]> entries, String... names) {
        this.entries = entries;
        // The names are cloned, so later writes to the caller's array do not change matching.
        this.names = ArrayUtils.clone(names);
    }

    public FileEntryMatcher(Map<String, byte[]> entries, List<String> names) {
        this.entries = entries;
        // names must not be null.
        this.names = names.toArray(new String[names.size()]);
    }

    /**
     * Execute the matching process and return the first acceptable boolean result.
     *
     * @param matcher the content matcher
     * @return {@code true} if any of the targeting files' contents matches
     * the criteria.
     */
    public boolean matchAny(EntryPredicate matcher) {
        String[] names = this.names;
        // With no names, every key is scanned, in the map's iteration order.
        if (ArrayUtils.isEmpty(names)) {
            names = entries.keySet().toArray(new String[entries.size()]);
        }
        for (String name : names) {
            final byte[] source = entries.get(name);
            // Absent or zero-length entries are skipped, so the predicate never receives an empty
            // array.
            if (ArrayUtils.isEmpty(source)) {
                continue;
            }
            if (matcher.matches(source, name)) {
                return true;
            }
        }
        return false;
    }
}
