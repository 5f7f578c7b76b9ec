package unnamed;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Class-level annotation holding a marker annotation class.
 *
 * @property markerClass the marker annotation class
 */
@KotlinRetention(BinaryRetentionMode.BINARY)
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
@AnnotationTargets(allowedTargets = {TargetValue.CLASS})
@SinceVersion(version = "1.8")
@ExperimentalApi
public @interface OptInMarker {
    // The marker annotation class. CLASS retention keeps it in class files but not for reflection
    // at run time.
    Class<? extends Annotation> markerClass();
}
