/*
 * Unchecked IllegalStateException subtype whose message may be null and is passed straight
 * through.
 */
package unnamed;

public final class StateErrorException extends IllegalStateException {

  public StateErrorException(@Nullable2 String message) {
    super(message);
  }
}
