/*
 * Holds double constants computed when the class loads: ln 2, the ulp of 1.0 (2^-52), its square
 * root (2^-26), its fourth root (2^-13), and the reciprocals of both roots.
 */
package unnamed;

public final class MathConstants {
    @NotNull
    public static final MathConstants INSTANCE = new MathConstants();
    @FieldMarker
    public static final double LN_2 = Math.log(2.0d);
    @FieldMarker
    public static final double ULP_ONE = Math.ulp(1.0d);
    @FieldMarker
    public static final double SQRT_ULP = Math.sqrt(Math.ulp(1.0d));
    @FieldMarker
    public static final double SQRT_SQRT_ULP = Math.sqrt(Math.sqrt(Math.ulp(1.0d)));
    /**
     * Equals 2^26, because SQRT_ULP is 2^-26.
     */
    @FieldMarker
    public static final double INV_SQRT_ULP = 1.0d / SQRT_ULP;
    @FieldMarker
    public static final double INV_SQRT_SQRT_ULP = 1.0d / SQRT_SQRT_ULP;
}
