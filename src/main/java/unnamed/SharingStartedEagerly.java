/*
 * Sharing strategy that ignores the subscription count and emits a single START command, so
 * sharing begins at once.
 */
package unnamed;

public final class SharingStartedEagerly
  implements SharingStarted {
  @Override
  @NotNull
  public Flow<SharingCommand> produce(@NotNull IntRequest<Integer> subscriptionCount) {
    return FlowBuilders.flowOf(SharingCommand.START);
  }

  @Override
  @NotNull
  public String toString() {
    return "SharingStarted.Eagerly";
  }
}
