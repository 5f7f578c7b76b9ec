/*
 * Creates the main dispatcher from a factory and handles its failure. With
 * FAST_SERVICE_LOADING_ENABLED fixed to false, createMissingDispatcher never returns: it rethrows
 * the factory's error, or throws the missing-module IllegalStateException when there is no cause.
 * So tryCreateDispatcher either returns a real dispatcher or lets the failure propagate.
 */
package unnamed;

import java.util.List;

public final class MainDispatcherLoader {
   @NotNull
   public static final String FAST_SERVICE_LOADER_PROPERTY = "kotlinx.coroutines.fast.service.loader";
   public static final boolean FAST_SERVICE_LOADING_ENABLED;

   static {
      FAST_SERVICE_LOADING_ENABLED = false;
   }

   @ApiMarker
   public static final boolean isMissing(@NotNull MainDispatcherBase $this$isMissing) {
      // A dispatcher counts as missing when its immediate form is a MissingMainDispatcher
      // placeholder.
      return $this$isMissing.getImmediate() instanceof MissingMainDispatcher;
   }

   @NotNull
   @ApiMarker
   public static final MainDispatcherBase tryCreateDispatcher(@NotNull MainDispatcherFactory mainDispatcherFactory, @NotNull List<? extends MainDispatcherFactory> allFactories) {
      try {
         return mainDispatcherFactory.createDispatcher(allFactories);
      } catch (Throwable e) {
         // hintOnError is only used on the MissingMainDispatcher path, which the false flag skips.
         return createMissingDispatcher(e, mainDispatcherFactory.hintOnError());
      }
   }

   public static MissingMainDispatcher createMissingDispatcher$default(Throwable cause, String hintOnError, int mask, Object marker) {
      if ((mask & 1) != 0) {
         cause = null;
      }

      if ((mask & 2) != 0) {
         hintOnError = null;
      }

      return createMissingDispatcher(cause, hintOnError);
   }

   public static final MissingMainDispatcher createMissingDispatcher(Throwable cause, String hintOnError) {
      if (FAST_SERVICE_LOADING_ENABLED) {
         return new MissingMainDispatcher(cause, hintOnError);
      } else if (cause != null) {
         throw sneakyThrow(cause);
      } else {
         missingMainDispatcher();
         // missingMainDispatcher always throws; this throw is never reached and only ends the
         // branch.
         throw new UnreachableError();
      }
   }

   @NotNull
   public static final Void missingMainDispatcher() {
      throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
   }

   /**
    * Empty body; calling it forces this class's static initializer to run.
    */
   public static void ensureLoaded() {
   }

   // rethrows a checked throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
