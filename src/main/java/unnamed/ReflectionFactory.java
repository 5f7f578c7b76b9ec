/*
 * Creates the reflection objects behind class, package, property and type references. Class
 * requests build a new ClassReference each time with no cache, and package requests build a
 * PackageReference. Property and function references are returned unchanged. The type helpers
 * build new KTypeImpl or KTypeParameterImpl values.
 */
package unnamed;

import java.util.List;

public class ReflectionFactory {
   public static final String FUNCTION_PACKAGE_PREFIX = "kotlin.jvm.functions.";

   public KClassRef createKotlinClass(Class javaClass) {
      return new ClassReference(javaClass);
   }

   /**
    * The name is ignored; the result depends only on declaredClass.
    */
   public KClassRef createKotlinClassFromName(Class declaredClass, String name) {
      return new ClassReference(declaredClass);
   }

   public KFunctionInfo functionReference(FunctionReferenceBase reference) {
      return reference;
   }

   /**
    * Does the same as createKotlinClass, since this class keeps no cache;
    * createKotlinClassWithLocation likewise ignores its location.
    */
   public KClassRef createKotlinClassWithoutCache(Class javaClass) {
      return new ClassReference(javaClass);
   }

   public KClassRef createKotlinClassWithLocation(Class javaClass, String location) {
      return new ClassReference(javaClass);
   }

   public TaskProvider createKotlinPackage(Class javaClass, String internalName) {
      return new PackageReference(javaClass, internalName);
   }

   @SinceKotlin(
      version = "1.6"
   )
   public KType makeNullable(KType type) {
      KTypeImpl typeImpl = (KTypeImpl)type;
      // Keeps the classifier, arguments and upper bound and ORs 2 into the flags, so flags 4
      // become 6. type must be a KTypeImpl, or the cast throws ClassCastException.
      return new KTypeImpl(type.getClassifier(), type.getArguments(), typeImpl.getUpperBound(), typeImpl.getFlags() | 2);
   }

   public KProperty0 mutablePropertyReference0(ReflectedProperty property) {
      return property;
   }

   public SettableProperty mutablePropertyReference1(KPropertyDelegate property) {
      return property;
   }

   public MutablePropertyWithReceivers mutablePropertyReference2(MutablePropertyAccessor property) {
      return property;
   }

   @SinceKotlin(
      version = "1.6"
   )
   public KType makeNotNullable(KType type) {
      KTypeImpl typeImpl = (KTypeImpl)type;
      // Works like makeNullable but ORs in 4, so flags 0 become 4 and flags 2 become 6.
      return new KTypeImpl(type.getClassifier(), type.getArguments(), typeImpl.getUpperBound(), typeImpl.getFlags() | 4);
   }

   @SinceKotlin(
      version = "1.6"
   )
   public KType withArgumentsOf(KType type, KType other) {
      // Passes other where the nullability helpers pass the existing upper bound, and keeps type's
      // flags unchanged.
      return new KTypeImpl(type.getClassifier(), type.getArguments(), other, ((KTypeImpl)type).getFlags());
   }

   public ValueProperty propertyReference0(PropertyReference0 reference) {
      return reference;
   }

   public Accessor propertyReference1(PropertyReference1 reference) {
      return reference;
   }

   public PropertyAccessor propertyReference2(PropertyReference2 reference) {
      return reference;
   }

   @SinceKotlin(
      version = "1.3"
   )
   public String renderLambdaToString(ArityFunction lambda) {
      // Name of the first generic interface, without the function package prefix
      String name = lambda.getClass().getGenericInterfaces()[0].toString();
      // For example, "kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit>" becomes
      // "Function1<java.lang.String, kotlin.Unit>". A lambda class that implements no interface
      // makes the [0] lookup throw ArrayIndexOutOfBoundsException.
      return name.startsWith("kotlin.jvm.functions.")
         ? name.substring("kotlin.jvm.functions.".length())
         : name;
   }

   @SinceKotlin(
      version = "1.1"
   )
   public String renderLambdaToStringFromLambda(LambdaBase lambda) {
      return this.renderLambdaToString(lambda);
   }

   /**
    * Stores the given list as the parameter's upper bounds; the parameter must be a
    * KTypeParameterImpl.
    */
   @SinceKotlin(
      version = "1.4"
   )
   public void setTypeArguments(KTypeParameter $this$setTypeArguments, List<KType> upperBounds) {
      ((KTypeParameterImpl)$this$setTypeArguments).setUpperBounds(upperBounds);
   }

   @SinceKotlin(
      version = "1.4"
   )
   public KType createType(KClassifier classifier, List<KTypeArgument> arguments, boolean isMarkedNullable) {
      return new KTypeImpl(classifier, arguments, isMarkedNullable);
   }

   @SinceKotlin(
      version = "1.4"
   )
   public KTypeParameter createTypeParameter(Object container, String name, KTypeParameterInfo variance, boolean isReified) {
      return new KTypeParameterImpl(container, name, variance, isReified);
   }
}
