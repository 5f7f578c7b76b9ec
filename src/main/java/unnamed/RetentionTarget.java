/*
 * Annotation for other annotation types, retained at runtime, with one x2 value that defaults to
 * RUNTIME; VersionedMarker applies it with BINARY.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
@ty0(allowedTargets = y2.ANNOTATION_CLASS)
public @interface RetentionTarget {
  x2 value() default x2.RUNTIME;
}
