/*
 * Annotation for types and methods, recorded in class files and in javadoc but not kept at
 * runtime; its one flag defaults to true.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@RetentionLevel(BinaryRetentionMode.BINARY)
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
@CompatibilityMarker
@AllowedTargets(allowedTargets = {TargetValue.CLASS, TargetValue.FUNCTION, TargetValue.PROPERTY, TargetValue.TYPE})
public @interface Suppress {
    boolean suppress() default true;
}
