/*
 * Runtime-retained annotation that may only be placed on annotation types. It carries the
 * TargetValue kinds an annotated annotation may be applied to, and it applies its own rule to
 * itself.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@CompatibilityMarker
@Documented
@AllowedTargets(allowedTargets = {TargetValue.ANNOTATION_CLASS})
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE})
public @interface AllowedTargets {
    TargetValue[] allowedTargets();
}
