/*
 * Marker for Kotlin expressions only. The empty Java target set bars Java use, and source
 * retention drops it after compilation.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({})
@Retention(RetentionPolicy.SOURCE)
@SinceKotlin(version = "1.8")
@unnamed.Retention(AnnotationRetention.SOURCE)
@unnamed.Target(allowedTargets = AnnotationTarget.EXPRESSION)
public @interface SourceOnlyExpressionMarker {
}
