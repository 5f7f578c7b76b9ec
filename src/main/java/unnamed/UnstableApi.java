/*
 * Method marker kept in class files but not at runtime, itself flagged by ExperimentalApi and
 * available since Kotlin 1.4.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@KotlinRetention(AnnotationRetention.BINARY)
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
@KotlinTarget(allowedTargets = AnnotationTarget.FUNCTION)
@SinceKotlin(version = "1.4")
@ExperimentalApi
public @interface UnstableApi {
}
