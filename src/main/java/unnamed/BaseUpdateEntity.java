/*
 * Abstract base for update entities that adds nothing to EntityBase.
 */
package unnamed;

public abstract class BaseUpdateEntity extends EntityBase {
}
