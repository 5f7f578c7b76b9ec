/*
 * Finds a coroutine scope key for an Android component by checking, in order, its own scope, its
 * controller, its Koin instance, then the global Koin.
 */
package unnamed;

import android.content.ComponentCallbacks;

public final class ActivityScopeResolver {
   @ScopeMarker
   @NotNull
   public static final CoroutineScopeKey resolveScope(@NotNull ComponentCallbacks resolveScope) {
      Intrinsics.p(resolveScope, "<this>");
      // Checks run in order, so a component implementing several interfaces uses the first match.
      return resolveScope instanceof ScopeHolder ? ((ScopeHolder)resolveScope).getScope() : (resolveScope instanceof Controllable ? ((Controllable)resolveScope).getController() : (resolveScope instanceof KoinOwner ? ((KoinOwner)resolveScope).getKoin().I().h() : GlobalKoin.a.get().I().h()));
   }
}
