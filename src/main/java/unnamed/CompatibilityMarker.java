/*
 * Declares a marker that can annotate only other annotation types and is kept at runtime so
 * reflection can see it.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
@ty0(allowedTargets = y2.ANNOTATION_CLASS)
public @interface CompatibilityMarker {
}
