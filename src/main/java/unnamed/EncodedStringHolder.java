/*
 * Returns one fixed encoded string constant through a static getter.
 */
package unnamed;

public class EncodedStringHolder extends EncodedStringBase {
    public static String getEncoded() {
        return "b0df1dcca5fda619b6f7f459f2ff8d70ddb7b601592fe29fcae58c028f319b3b12495e67aa5390942a997";
    }
}
