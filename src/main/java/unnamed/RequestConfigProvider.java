package unnamed;

/**
 * The name HeaderParamsProvider implements; it is the service in ServiceLocator's second slot.
 */
public interface RequestConfigProvider extends RegisteredService {
}
