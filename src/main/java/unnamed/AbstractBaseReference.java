/*
 * Abstract subtype of BaseReference that adds no members of its own.
 */
package unnamed;

public abstract class AbstractBaseReference extends BaseReference {
}
