/*
 * Supplies a version number as an int; fetching it may throw UpdaterException2.
 */
package unnamed;

public interface VersionSource {
    int getVersion() throws UpdaterException2;
}
