/*
 * Builds the base loader from a truststore stream and its password and adds no behaviour. Any
 * certificate, algorithm, key store, I/O or argument failure from the base constructor propagates
 * to the caller.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

public class KeyStoreLoader extends KeyStoreLoaderBase {
    public KeyStoreLoader(InputStream truststoreStream, String truststorePassword)
            throws CertificateException, NoSuchAlgorithmException, KeyStoreException,
            IOException, IllegalArgumentException
    {
        super(truststoreStream, truststorePassword);
    }
}
