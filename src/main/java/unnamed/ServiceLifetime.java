/*
 * Three lifetime kinds; the enum itself carries no behavior.
 */
package unnamed;

public enum ServiceLifetime {
    Singleton,
    Factory,
    Scoped
}
