/*
 * A checked IOException subtype, built with or without a message.
 */
package unnamed;

import java.io.IOException;

public class RetryableException extends IOException {
  public RetryableException() {
  }

  public RetryableException(String message) {
    super(message);
  }
}
