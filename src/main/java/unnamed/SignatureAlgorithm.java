/*
 * Pairs a key algorithm name with a signature algorithm name and looks up the signature name by
 * key type. The map is filled once, in the static block.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum SignatureAlgorithm {
    ECDSA("EC", "SHA256WithECDSA"),
    RSA_SHA256("RSA", "SHA256WithRSA");

    public static final Map<String, String> algByKeyType = new HashMap<>();

    static {
        // If two constants shared a key type, the later constant would overwrite the earlier one.
        for (SignatureAlgorithm a : EnumSet.allOf(SignatureAlgorithm.class)) {
            algByKeyType.put(a.keyType, a.alg);
        }
    }

    private String keyType;

    private String alg;

    SignatureAlgorithm(String keyType, String alg) {
        this.keyType = keyType;
        this.alg = alg;
    }

    /**
     * An unknown key type gives null. "EC" gives "SHA256WithECDSA", while "DSA" gives null.
     */
    public static String getPreferredAlg(String keyType) {
        return algByKeyType.get(keyType);
    }
}
