/*
 * Marker annotation for methods, parameters and properties. Its CLASS retention keeps it in class
 * files but hides it from runtime reflection.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@KRetention(BinaryRetentionMode.BINARY)
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER})
@KTarget(allowedTargets = {TargetValue.VALUE_PARAMETER, TargetValue.FUNCTION, TargetValue.PROPERTY})
@SinceVersion(version = "1.3")
@KMetadata
public @interface InternalMarker {
}
