/*
 * Member-less annotation allowed only on annotation types and retained at runtime, so reflection
 * can detect it.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
@ty0(allowedTargets = y2.ANNOTATION_CLASS)
public @interface RuntimeMarker {
}
