/*
 * Declares an annotation for classes that holds one string value and is kept at runtime, so it can
 * be read by reflection.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@KotlinRetention(AnnotationRetention.RUNTIME)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@Documented
@CompatibilityMarker
@KotlinTarget(allowedTargets = AnnotationTarget.CLASS)
public @interface ComponentTag {

    String value();
}
