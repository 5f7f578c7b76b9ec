/* Stand-in for the vendor HTTP client's PKI token response (not served): a token and its expiry in seconds. */
package com.hihonor.cloudclient.xhttp.pki;

public class TokenRsp {
    private final String token;
    private final String expirationTime;

    public TokenRsp(String token, String expirationTime) {
        this.token = token;
        this.expirationTime = expirationTime;
    }

    public String getToken() {
        return token;
    }

    public String getExpirationTime() {
        return expirationTime;
    }
}
