/*
 * Runtime-visible annotation that marks a type, method, constructor or annotation type as
 * deprecated. It carries a required message, an optional replacement expression with its imports
 * (empty by default) and a severity level that defaults to WARNING.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.ANNOTATION_TYPE })
@CompatibilityMarker
@AnnotationTargets(
    allowedTargets = {
            TargetValue.CLASS,
            TargetValue.FUNCTION,
            TargetValue.PROPERTY,
            TargetValue.ANNOTATION_CLASS,
            TargetValue.CONSTRUCTOR,
            TargetValue.PROPERTY_SETTER,
            TargetValue.PROPERTY_GETTER,
            TargetValue.TYPEALIAS
    }
)
public @interface DeprecatedWithReplacement {
    String message();

    ExpressionImports replaceWith() default @ExpressionImports(expression = "", imports = {});

    SeverityLevel level() default SeverityLevel.WARNING;
}
