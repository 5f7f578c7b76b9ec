/*
 * Supplies a KeyContext on demand; get may throw KeyDecodeException.
 */
package unnamed;

public interface RootKeyDerivable {
    
    public KeyContext get() throws KeyDecodeException;
}
