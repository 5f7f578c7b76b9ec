/*
 * Static helpers that build key objects. Three wrap a string name in a KeyName, three return a
 * TypeToken built from a Kotlin class, and three turn an enum constant into a KeyName. Two of the
 * enum helpers check for null and then delegate to enumKey. No state is shared, so the helpers can
 * be called in any order.
 */
package unnamed;

public final class EventKeys {
   public EventKeys() {
   }

   @NotNull
   public static final KeyName nameKey(@NotNull String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      return new KeyName(name);
   }

   public static final <T> TypeToken anyType() {
      Intrinsics.reifiedOperationMarker(4, "T");
      // The class looked up is always Object's, so every call returns a token for Object whatever
      // T is.
      KClass kClass = Reflection.getOrCreateKotlinClass(Object.class);
      return new TypeToken(kClass);
   }

   @NotNull
   public static final <E extends Enum<E>> EventKey enumKey(@NotNull Enum<E> value) {
      Intrinsics.checkNotNullParameter(value, "<this>");
      // The key is the constant's toString in lower case under the default locale. With an
      // unoverridden toString, ORDER_PLACED becomes "order_placed".
      String key = value.toString().toLowerCase();
      Intrinsics.checkNotNullExpressionValue(key, "this as java.lang.String).toLowerCase()");
      return new KeyName(key);
   }

   @NotNull
   public static final <E extends Enum<E>> EventKey enumToKey(@NotNull Enum<E> value) {
      Intrinsics.checkNotNullParameter(value, "enum");
      return enumKey(value);
   }

   @NotNull
   public static final KeyName stringKey(@NotNull String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      return new KeyName(name);
   }

   public static final <T> TypeToken anyClass() {
      Intrinsics.reifiedOperationMarker(4, "T");
      KClass kClass = Reflection.getOrCreateKotlinClass(Object.class);
      return new TypeToken(kClass);
   }

   @NotNull
   public static final <E extends Enum<E>> EventKey enumKeyOrThrow(@NotNull Enum<E> value) {
      Intrinsics.checkNotNullParameter(value, "enum");
      // Apart from the null check this does nothing beyond enumKey.
      return enumKey(value);
   }

   @NotNull
   public static final KeyName textKey(@NotNull String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      return new KeyName(name);
   }

   public static final <T> TypeToken anyTypeOrNull() {
      Intrinsics.reifiedOperationMarker(4, "T");
      KClass kClass = Reflection.getOrCreateKotlinClass(Object.class);
      return new TypeToken(kClass);
   }
}
