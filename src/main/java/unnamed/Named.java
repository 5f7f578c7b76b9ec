/*
 * Declares a source-only annotation holding one name. The empty Java target list allows it on no
 * Java element, while the attached marker annotations restrict it to file targets.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@RetentionAnnotation(
        value = BinaryRetentionMode.SOURCE
)
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({})
@DocumentedAnnotation
@TargetAnnotation(
        allowedTargets = TargetValue.FILE
)
@SinceVersion(
        version = "1.2"
)
public @interface Named {
   String name();
}
