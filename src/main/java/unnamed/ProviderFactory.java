package unnamed;

import java.security.Provider;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/** Builds the security provider that ProviderRegistry adds under a name. */
public interface ProviderFactory {
    ProviderFactory BOUNCY_CASTLE = BouncyCastleProvider::new;

    Provider build();
}
