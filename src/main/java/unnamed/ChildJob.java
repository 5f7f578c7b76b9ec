/*
 * Declares a job interface that adds one callback, parentCancelled, taking a ChildHandle, on top
 * of Job. DefaultImpls holds static forwarders that Java implementers call to reuse Job's default
 * method bodies; each passes its arguments to Job.DefaultImpls unchanged and adds no logic of its
 * own.
 */
package unnamed;

@ApiMarker
@Deprecated(
        message = "This is internal API and may be removed in the future releases",
        level = DeprecationLevel.ERROR
)
public interface ChildJob extends Job {
   @ApiMarker
   void parentCancelled(@NotNull ChildHandle handle);

   /**
    * Because every method here only delegates, changing default behaviour means changing
    * Job.DefaultImpls, which all these forwarders share.
    */
   final class DefaultImpls {
      @Deprecated(
              message = "Since 1.2.0, binary compatibility with versions <= 1.1.x",
              level = DeprecationLevel.HIDDEN
      )
      public static void cancel(ChildJob $this) {
         Job.DefaultImpls.cancel($this);
      }

      /**
       * fold, get, minusKey and plus are the coroutine context element operations, letting a
       * ChildJob act as a context element.
       */
      public static <R> R fold(@NotNull ChildJob $this, R initial, @NotNull BinaryFunction<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
         return Job.DefaultImpls.fold($this, initial, operation);
      }

      @Nullable
      public static <E extends CoroutineContext.Element> E get(@NotNull ChildJob $this, @NotNull CoroutineContext.Key<E> key) {
         return Job.DefaultImpls.get($this, key);
      }

      @NotNull
      public static CoroutineContext minusKey(@NotNull ChildJob $this, @NotNull CoroutineContext.Key<?> key) {
         return Job.DefaultImpls.minusKey($this, key);
      }

      @NotNull
      public static CoroutineContext plus(@NotNull ChildJob $this, @NotNull CoroutineContext context) {
         return Job.DefaultImpls.plus($this, context);
      }

      @Deprecated(
              message = "Operator '+' on two Job objects is meaningless. Job is a coroutine context element and `+` is a set-sum operator for coroutine contexts. The job to the right of `+` just replaces the job the left of `+`.",
              level = DeprecationLevel.ERROR
      )
      @NotNull
      public static Job plusJob(@NotNull ChildJob $this, @NotNull Job other) {
         return Job.DefaultImpls.plusJob($this, other);
      }
   }
}
