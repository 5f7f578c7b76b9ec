/*
 * Turns a Base64-encoded certificate string into an X.509 Certificate by decoding the text to raw
 * bytes and feeding them through a byte stream to the standard X.509 certificate factory.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import org.apache.commons.codec.binary.Base64;

public final class CertificateParser {

    public static Certificate parseCertificate(String certString)
        throws CertificateException {
        byte[] bytes = Base64.decodeBase64(certString);
        CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        // Bytes that do not form a certificate make this throw CertificateException, which passes
        // to the caller.
        return certFactory.generateCertificate(byteArrayInputStream);
    }

}
