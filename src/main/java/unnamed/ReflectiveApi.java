package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotation used to mark API using reflection
 * which may have some worst performance issues
 * on Android.
 */
@Retention(RetentionPolicy.RUNTIME)
@java.lang.annotation.Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR})
@Target(
        allowedTargets = {
                AnnotationTarget.CLASS,
                AnnotationTarget.TYPEALIAS,
                AnnotationTarget.FUNCTION,
                AnnotationTarget.PROPERTY,
                AnnotationTarget.FIELD,
                AnnotationTarget.CONSTRUCTOR
        }
)
@RequiresOptIn(
        message = "This API is using reflection and implies some introspection performance penalties on limited capacity devices (Android)",
        level = RequiresOptIn.Level.WARNING
)
public @interface ReflectiveApi {
}
