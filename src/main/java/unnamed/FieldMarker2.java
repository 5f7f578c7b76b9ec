/*
 * Member-less marker annotation for fields, retained only in source for both Java and Kotlin, so
 * nothing of it survives into compiled classes.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@KotlinRetention(RetentionKind.SOURCE)
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
@DocumentedMarker
@KotlinTarget(allowedTargets = TargetKind.FIELD)
public @interface FieldMarker2 {
}
