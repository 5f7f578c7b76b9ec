package unnamed;

/** Tests a file entry's contents, given with its name (FileEntryMatcher.matchAny). */
public interface EntryPredicate {
    boolean matches(byte[] source, String name);
}
