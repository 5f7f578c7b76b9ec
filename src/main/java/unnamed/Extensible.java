package unnamed;

/**
 * A named extension of the network kit (a request strategy or plug-in).
 */
public interface Extensible {
    String getName();
}
