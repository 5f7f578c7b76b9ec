/*
 * Documented, member-less annotation kept in class files but not visible to runtime reflection,
 * tagged with RetentionTarget BINARY.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@RetentionTarget(x2.BINARY)
@Retention(RetentionPolicy.CLASS)
@nd0
@yo0(level = yo0.a.WARNING)
@ev0(version = "1.4")
public @interface VersionedMarker {
}
