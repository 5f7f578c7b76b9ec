/*
 * Declares a class-level annotation that is kept at run time so reflection can read it. Every
 * element is optional: v defaults to 1, and each other element defaults to an empty string or an
 * empty array.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The element names are fixed; they are looked up by name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@KotlinTarget(allowedTargets = AnnotationTarget.CLASS)
@SinceKotlin(version = "1.3")
public @interface KotlinMetadata2
{
   @ElementName(name = "c")
   String c() default "";

   @ElementName(name = "f")
   String f() default "";

   @ElementName(name = "i")
   int[] i() default {};

   @ElementName(name = "l")
   int[] l() default {};

   @ElementName(name = "m")
   String m() default "";

   @ElementName(name = "n")
   String[] n() default {};

   @ElementName(name = "s")
   String[] s() default {};

   @ElementName(name = "v")
   int v() default 1;
}
