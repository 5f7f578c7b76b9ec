/*
 * Marker annotation for classes that is kept only in source, so it is absent from compiled classes
 * and cannot be read by reflection.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@KotlinRetention(BinaryRetentionMode.SOURCE)
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
@CompatibilityMarker
@KotlinTarget(allowedTargets = AnnotationTarget.CLASS)
@SinceKotlin(version = "1.5")
public @interface SourceRetainedMarker {
}
