/*
 * Immutable value pairing a completion result, which may be null, with a callback to run on
 * cancellation. Equality, hashing and the text form all use both fields, and copyWithDefaults
 * replaces either field selectively by a bit mask.
 */
package unnamed;

/**
 * Completed state holding a result and a callback to run on cancellation.
 *
 * @property result The result of the completed operation, if any.
 * @property onCancellation A callback to handle cancellation.
 */
public final class CompletedWithCancellation {
   @FieldMarker @Nullable2 public final Object result;
   @FieldMarker @NotNull public final ContextCallback<Throwable, UnitValue> onCancellation;

   public CompletedWithCancellation(@Nullable2 Object result, @NotNull ContextCallback<? super Throwable, UnitValue> onCancellation) {
      this.result = result;
      // Stores the callback under the field's exact type through an unchecked cast, since the
      // parameter accepts any callback taking a supertype of Throwable.
      this.onCancellation = (ContextCallback<Throwable, UnitValue>) onCancellation;
   }

   /**
    * Bit 1 of mask keeps original.result and bit 2 keeps original.onCancellation in place of the
    * passed values. For example, mask 2 with a new result gives a copy with that result and the
    * original callback.
    */
   public static CompletedWithCancellation copyWithDefaults(CompletedWithCancellation original, Object result, ContextCallback onCancellation, int mask, Object marker) {
      if ((mask & 1) != 0) {
         result = original.result;
      }

      if ((mask & 2) != 0) {
         onCancellation = original.onCancellation;
      }

      return original.copy(result, onCancellation);
   }

   @Nullable2
   public final Object getResult() {
      return this.result;
   }

   @NotNull
   public final ContextCallback<Throwable, UnitValue> getOnCancellation() {
      return this.onCancellation;
   }

   @NotNull
   public final CompletedWithCancellation copy(@Nullable2 Object result, @NotNull ContextCallback<? super Throwable, UnitValue> onCancellation) {
      return new CompletedWithCancellation(result, onCancellation);
   }

   @Override
   public boolean equals(@Nullable2 Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CompletedWithCancellation)) {
         return false;
      } else {
         CompletedWithCancellation that = (CompletedWithCancellation)other;
         if (!Intrinsics.areEqual(this.result, that.result)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.onCancellation, that.onCancellation);
         }
      }
   }

   @Override
   public int hashCode() {
      // A null result hashes as 0, so the hash is then just the callback's hash; for example, a
      // null result with callback hash 7 gives 0*31+7 = 7.
      Object result = this.result;
      if (result == null) {
         result = 0;
      }

      return result.hashCode() * 31 + this.onCancellation.hashCode();
   }

   @Override
   @NotNull
   public String toString() {
      return "CompletedWithCancellation(result=" + this.result + ", onCancellation=" + this.onCancellation + ")";
   }
}
