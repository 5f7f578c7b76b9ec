/*
 * Marker annotation with no members, kept in class files but not at runtime, applicable to methods
 * and constructors.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@RetentionLevel(BinaryRetentionMode.BINARY)
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@AllowedTargets(allowedTargets = {TargetValue.FUNCTION, TargetValue.PROPERTY, TargetValue.CONSTRUCTOR})
public @interface ApiMarker2 {
}
