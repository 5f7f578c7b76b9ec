package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Source-only annotation that applies to classes.
 */
@KotlinRetention(BinaryRetentionMode.SOURCE)
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
@KotlinTarget(allowedTargets = TargetValue.CLASS)
@SinceVersion(version = "1.6")
public @interface ClassOnlyAnnotation {
}
