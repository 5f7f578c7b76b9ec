/*
 * Annotation for classes only, kept at runtime so reflection can read it and listed in generated
 * Javadoc; it declares no elements.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@KotlinRetention(RetentionKind.RUNTIME)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@CompatibilityMarker
@KotlinTarget(allowedTargets = TargetValue.CLASS)
@SinceVersion(version = "1.5")
public @interface RuntimeTypeMarker {
}
