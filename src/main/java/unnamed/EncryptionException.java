package unnamed;

/** A cipher, key or random source that cannot be had or used (CipherProvider, RandomBytes). */
public class EncryptionException extends Exception {
    public EncryptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
