package unnamed;

public final class MessageException extends Exception {

  public MessageException(@NotNull String msg) {
    super(msg);
    // The check runs after the superclass is built, so a null msg throws from the constructor.
    Intrinsics.checkNotNullParameter(msg, "msg");
  }
}
