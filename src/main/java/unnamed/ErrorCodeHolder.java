package unnamed;

/** An error that carries a numeric code. */
public interface ErrorCodeHolder {
    int getCode();
}
