/*
 * Opt-in marker annotation for Java and Kotlin declarations, kept at runtime. Callers of annotated
 * classes, functions, properties, fields and constructors get a compiler warning unless they opt
 * in.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR})
@KotlinTarget(allowedTargets = {AnnotationTarget.CLASS, AnnotationTarget.TYPEALIAS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD, AnnotationTarget.CONSTRUCTOR})
@RequiresOptIn(level = RequiresOptIn.Level.WARNING, message = "This API is experimental and can change in the next versions")
public @interface ExperimentalApi {
}
