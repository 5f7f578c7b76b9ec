/*
 * Source-retained, repeatable annotation for classes, methods and constructors that records a
 * deprecation tied to a version, its severity, an error code and which version kind it applies to;
 * repeats are gathered into the nested Container.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@RuntimeMarker
@SinceKotlin(
        version = "1.2"
)
@KotlinTarget(
        allowedTargets = {TargetValue.CLASS, TargetValue.FUNCTION, TargetValue.PROPERTY, TargetValue.CONSTRUCTOR, TargetValue.TYPEALIAS}
)
@KotlinRetention(BinaryRetentionMode.SOURCE)
@Repeatable(KotlinDeprecated.Container.class)
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface KotlinDeprecated {
   String message() default "";

   // The one element with no default, so every use must give a version.
   String version();

   DeprecationLevel level() default DeprecationLevel.ERROR;

   int errorCode() default -1;

   VersionKind versionKind() default VersionKind.LANGUAGE_VERSION;

   @KotlinRetention(BinaryRetentionMode.SOURCE)
   @Retention(RetentionPolicy.SOURCE)
   @Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
   @ContainerMarker
   @KotlinTarget(
           allowedTargets = {TargetValue.CLASS, TargetValue.FUNCTION, TargetValue.PROPERTY, TargetValue.CONSTRUCTOR, TargetValue.TYPEALIAS}
   )
   @interface Container {
      // Holds the repeated annotations when one element carries several.
      KotlinDeprecated[] value();
   }
}
