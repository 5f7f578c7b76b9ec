package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public interface RandomBytes {
    byte[] randomBytes(int length) throws EncryptionException;

    RandomBytes DEFAULT = new RandomBytes() {
        @Override
        public byte[] randomBytes(int length) throws EncryptionException {

            try {
                // A new SHA1PRNG instance is made per call. length 0 gives an empty array, and a
                // negative length throws from the array allocation.
                SecureRandom random = SecureRandom.getInstance("SHA1PRNG");

                byte[] data = new byte[length];
                random.nextBytes(data);
                return data;
            } catch (NoSuchAlgorithmException e) {
                throw new EncryptionException("Can not find secure random algo", e);
            }
        }
    };

}
