/*
 * Marks methods and constructors with the throwable classes they may throw. It is kept only in
 * source, so class files and reflection never see it.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.SOURCE)
@KotlinRetention(BinaryRetentionMode.SOURCE)
@KotlinTarget(allowedTargets = {TargetValue.FUNCTION, TargetValue.PROPERTY_GETTER, TargetValue.PROPERTY_SETTER, TargetValue.CONSTRUCTOR})
public @interface ThrowsClasses {
    Class<? extends Throwable>[] exceptionClasses();
}
