/*
 * Source-only marker annotation for Kotlin files. It has no Java targets, is documented, and is
 * discarded after compilation.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@KotlinRetention(AnnotationRetention.SOURCE)
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({})
@MustBeDocumented
@KotlinTarget(allowedTargets = AnnotationTarget.FILE)
public @interface InternalFileMarker {
}
