package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marker annotation that may only be placed on type parameters.
 */
@Retention(RetentionPolicy.CLASS)
@Target({})
@KotlinRetention(BinaryRetentionMode.BINARY)
@KotlinTarget(allowedTargets = TargetValue.TYPE_PARAMETER)
public @interface TypeParameterMarker {}
