/*
 * Derives 16-byte keys from a root key's parts with PBKDF2 over HMAC-SHA256 and 10,000 iterations.
 * deriveSaltKey XORs three parts into a password through combineRootKeyParts and salts it with a
 * fourth part, while deriveMacKey salts with the primary part. Read failures of any part surface
 * as KeyDecodeException.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;

import org.bouncycastle.crypto.PBEParametersGenerator;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;

public abstract class RootKeyDerivation implements ResourceSupplier {
    public static final int ITERATIONS = 10 * 1000;
    public static final int KEY_LENGTH = 16;

    public static byte[] pbkdf2Sha256(char[] password, byte[] salt, int iterations, int derivedKeyLengthInByte) {
        PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator(new SHA256Digest());
        generator.init(PBEParametersGenerator.PKCS5PasswordToUTF8Bytes(password), salt, iterations);
        // The length is passed in bits: 16 bytes asks for 128 bits, and getKey returns those 16
        // bytes.
        KeyParameter keyParameter = (KeyParameter) generator.generateDerivedMacParameters(derivedKeyLengthInByte * 8);
        return keyParameter.getKey();
    }

    public final char[] combineRootKeyParts(ByteSource rootKey) throws KeyDecodeException {
        try {
            byte[] pwdKeyPartA = rootKey.getSecondary();
            byte[] pwdKeyPartB = rootKey.getTertiary();
            byte[] pwdKeyPartC = rootKey.getQuinary();
            // The password is as long as the shortest part; extra bytes of longer parts are
            // ignored, and an empty part gives an empty password.
            int minLength = Math.min(pwdKeyPartA.length, Math.min(pwdKeyPartB.length, pwdKeyPartC.length));
            char[] pwd = new char[minLength];
            for (int i = 0; i < minLength; i++) {
                // Example: bytes 0x01, 0x02 and 0x04 combine to the char 0x0007.
                pwd[i] = (char) (pwdKeyPartA[i] & 0xFFFF_FFFF
                  ^ pwdKeyPartB[i] & 0xFFFF_FFFF
                  ^ pwdKeyPartC[i] & 0xFFFF_FFFF
                );
            }
            return pwd;
        } catch (IOException e) {
            throw new KeyDecodeException("Fail to read root key's components", e);
        }
    }

    public byte[] deriveMacKey(ByteSource rootKey) throws KeyDecodeException {
        try {
            byte[] macSalt = rootKey.getPrimary();
            ByteBuffer buffer = ByteBuffer.allocate(KEY_LENGTH);
            CharBuffer byteBuffer = Charsets2.TEXT_CHARSET.decode(buffer);
      
            return pbkdf2Sha256(byteBuffer.array(), macSalt, ITERATIONS, KEY_LENGTH);
        } catch (IOException e) {
            throw new KeyDecodeException("fail to read root key's mac salt", e);
        }
    }

    public byte[] deriveSaltKey(ByteSource rootKey) throws KeyDecodeException {
        try {
            byte[] saltKeyPart = rootKey.getQuaternary();
            // Errors reading the fourth part are wrapped here, while combineRootKeyParts wraps its
            // own read errors with its own message.
            return pbkdf2Sha256(combineRootKeyParts(rootKey), saltKeyPart, ITERATIONS, KEY_LENGTH);
        } catch (IOException e) {
            throw new KeyDecodeException("fail to read root key's salt", e);
        }
    }
}
