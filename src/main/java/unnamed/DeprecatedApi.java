/*
 * Annotation carrying one required message describing a deprecation.
 */
package unnamed;

public @interface DeprecatedApi {
    String message();
}
