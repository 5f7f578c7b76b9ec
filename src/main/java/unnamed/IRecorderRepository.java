package unnamed;

/**
 * The recorder's key-value storage, as the dependency module provides it.
 */
public interface IRecorderRepository extends ConfigStore {
}
