/*
 * An annotation with no allowed targets and class-file retention that pairs an expression string
 * with the imports it needs.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@KotlinRetention(AnnotationRetention.BINARY)
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({})
@KotlinDocumented
@KotlinTarget(allowedTargets = {})
public @interface ExpressionImports {
   String[] imports();

   String expression();
}
