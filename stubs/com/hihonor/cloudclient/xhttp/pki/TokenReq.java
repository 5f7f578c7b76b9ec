/* Stand-in for the vendor HTTP client's PKI token request (not served): the signed certificate chain. */
package com.hihonor.cloudclient.xhttp.pki;

public class TokenReq {
    private final String certChain;

    public TokenReq(String certChain) {
        this.certChain = certChain;
    }

    public String getCertChain() {
        return certChain;
    }
}
