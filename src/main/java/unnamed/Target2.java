/*
 * Marker annotation with no elements, applicable to methods. Source retention makes the compiler
 * discard it, so it is never visible through reflection at run time.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@RetentionAnnotation(RetentionLevel.SOURCE)
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.METHOD)
@CompatibilityMarker
@TargetAnnotation(allowedTargets = {TargetKind.FUNCTION, TargetKind.PROPERTY_GETTER, TargetKind.PROPERTY_SETTER})
@Documented
public @interface Target2 {
}
