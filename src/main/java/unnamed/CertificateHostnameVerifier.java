/*
 * Checks during a TLS handshake that the server certificate matches the requested host name. It
 * logs the certificate subject and hands the actual matching to OkHttp's hostname verifier.
 */
package unnamed;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

public class CertificateHostnameVerifier implements HostnameVerifier {

  @Override
  public boolean verify(String host, SSLSession session) {
    // 以下为模拟HostnameVerifier.DEFAULT 的HostNameChecker.Strategy.HTTPS实现逻辑
    try {
      final X509Certificate certificate = (X509Certificate) session.getPeerCertificates()[0];
      SecurityLogger.info("",
          "verify: certificate is : " + certificate.getSubjectDN().getName());
      return OkHostnameVerifier.INSTANCE.verify(host, certificate);
    } catch (SSLException ignore){
      SecurityLogger.error("", "SSLException : " + ignore.getMessage());
      // Any SSLException, such as a peer that was never verified, rejects the host instead of
      // propagating out of the handshake.
      return false;
    }
  }
}
