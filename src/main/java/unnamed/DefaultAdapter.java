/*
 * Final, empty subclass that adds nothing to DefaultAdapterBase's behavior.
 */
package unnamed;

public final class DefaultAdapter extends DefaultAdapterBase {
}
