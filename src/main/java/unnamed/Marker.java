/*
 * A runtime-retained, documented annotation whose empty @Target list means Java source cannot
 * place it directly on any declaration.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({})
@Documented
@CompatibilityMarker
@TargetSpec(allowedTargets = TargetValue.TYPE)
public @interface Marker {
}
