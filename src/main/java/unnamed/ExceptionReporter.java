/*
 * Reports an exception raised in a coroutine context. The handlers are found once by ServiceLoader
 * when the class loads, and each one is given the exception. The context is then attached as a
 * suppressed exception, and the current thread's uncaught-exception handler receives it.
 */
package unnamed;

import java.util.List;
import java.util.ServiceLoader;

public final class ExceptionReporter {
   @NotNull
   public static final List<ExceptionHandlerService> handlers = SequenceUtils.toList(SequenceUtils.asSequence(
      ServiceLoader.load(ExceptionHandlerService.class, ExceptionHandlerService.class.getClassLoader()).iterator()
   ));

   public static final void reportException(@NotNull CoroutineContext context, @NotNull Throwable e) {
      // Every registered handler sees the exception first
      for (ExceptionHandlerService handler : handlers) {
         try {
            handler.handle(context, e);
         } catch (Throwable handlerError) {
            Thread thread = Thread.currentThread();
            // A handler that throws does not stop the loop: the thread's uncaught handler gets the
            // value ErrorLogger.combine builds from both throwables, and the remaining handlers
            // still run.
            thread.getUncaughtExceptionHandler().uncaughtException(thread, ErrorLogger.combine(e, handlerError));
         }
      }

      Thread thread = Thread.currentThread();
      // Attach the context to the exception; a failure to do so is ignored
      try {
         Result.Companion companion = Result.Companion;
         ExceptionUtils.addSuppressed(e, new ContextPrinter(context));
         // Both Result values are built and then discarded; only the side effect of addSuppressed
         // matters.
         Result.constructor_impl(Unit.INSTANCE);
      } catch (Throwable suppressError) {
         Result.Companion companion = Result.Companion;
         Result.constructor_impl(ResultKt.createFailure(suppressError));
      }

      thread.getUncaughtExceptionHandler().uncaughtException(thread, e);
   }
}
