/*
 * Marker annotation with no members, allowed only on parameters, and recorded in class files but
 * not kept at runtime.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@KotlinRetention(BinaryRetentionMode.BINARY)
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.PARAMETER)
@KotlinTarget(allowedTargets = AnnotationTarget.VALUE_PARAMETER)
@SinceVersion(version = "1.2")
public @interface ParamMarker {
}
