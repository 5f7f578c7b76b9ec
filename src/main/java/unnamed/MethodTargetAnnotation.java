/*
 * Marker annotation with no members for methods, written into class files but not kept by the
 * runtime for reflection.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@KotlinRetention(BinaryRetentionMode.BINARY)
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
@KotlinTarget(allowedTargets = TargetValue.FUNCTION)
public @interface MethodTargetAnnotation {
}
