/*
 * Apache HTTP client socket factory that builds sockets from its own SSLContext instead of the
 * parent's, initialized with one custom trust manager, no key managers and the default random
 * source. Each socket gets protocols and cipher suites set by SslUtil, and layered sockets are
 * also checked by the parent's hostname verifier; getInstance keeps one shared instance built from
 * a Context.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.StrictHostnameVerifier;
import org.apache.http.conn.ssl.X509HostnameVerifier;

@Deprecated
public class CompatSslSocketFactory extends SSLSocketFactory {

    public SSLContext sslContext;
    public Context context;

    public CompatSslSocketFactory(KeyStore truststore)
            throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException,
            UnrecoverableKeyException {
        super(truststore);
    }

    /**
     * The truststore only reaches the parent constructor; sockets use sslContext, which trusts
     * through a ContextTrustManager built from the Context.
     */
    public CompatSslSocketFactory(KeyStore truststore, Context context)
            throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException,
            UnrecoverableKeyException, CertificateException, IOException, IllegalAccessException {
        super(truststore);
        this.context = context;
        sslContext = SslUtil.createSslContext();
        ContextTrustManager trustManager;
        trustManager = new ContextTrustManager(this.context);

        sslContext.init(null, new X509TrustManager[]{trustManager}, null);
    }

    @Deprecated
    public CompatSslSocketFactory(KeyStore truststore, InputStream pemCertificateStream, String commonName)
            throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException,
            UnrecoverableKeyException, CertificateException, IOException {
        super(truststore);
        sslContext = SslUtil.createSslContext();
        // Trust comes from the PEM stream and commonName; the context field stays null on this
        // path.
        PemTrustManager trustManager = new PemTrustManager(pemCertificateStream, commonName);
        sslContext.init(null, new X509TrustManager[]{trustManager}, null);
    }

    @Override
    public java.net.Socket createSocket()
            throws IOException {
        Socket socket = sslContext.getSocketFactory().createSocket();
        applyHardening(socket);

        return socket;
    }

    @Override
    public java.net.Socket createSocket(Socket socket, String host, int port,
                                        boolean autoClose) throws IOException {
        // Layers TLS over an existing connected socket; with autoClose true, closing the result
        // also closes the underlying socket.
        Socket s = sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        applyHardening(s);
        // Runs after hardening; a host mismatch throws IOException and the socket is not returned.
        getHostnameVerifier().verify(host, (SSLSocket) s);

        return s;
    }


    /**
     * The cast holds for sockets made by an SSLContext's factory, the only kind this class passes
     * in.
     */
    public final void applyHardening(Socket socket) {
        SslUtil.configureProtocols((SSLSocket) socket);
        SslUtil.configureCipherSuites((SSLSocket) socket);
    }

    public static final X509HostnameVerifier BROWSER_COMPAT_VERIFIER
            = new BrowserCompatHostnameVerifier();

    public static final X509HostnameVerifier STRICT_VERIFIER
            = new StrictHostnameVerifier();

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed factory.
     */
    public static volatile CompatSslSocketFactory sharedInstance = null;

    @Deprecated
    public static CompatSslSocketFactory getInstance(KeyStore keyStore, Context context)
            throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException,
            UnrecoverableKeyException, CertificateException, IOException, IllegalAccessException {

        // Later calls return the existing instance and ignore their keyStore and context; if
        // construction throws, the field stays null and the next call tries again.
        if (sharedInstance == null) {
            synchronized (CompatSslSocketFactory.class) {
                if (sharedInstance == null) {
                    sharedInstance = new CompatSslSocketFactory(keyStore, context);
                }
            }
        }

        return sharedInstance;
    }
}
