/*
 * Resolves host names through an HTTP DNS service and turns its plain-text answer into CacheEntry
 * objects. A factory picks one of two modes. Key mode builds an http URL whose host list is
 * encrypted with AES or DES, and decrypts the reply the same way. Token mode builds an https URL
 * carrying the hosts and the token in clear, and reads the reply as is. resolveAll builds the URL
 * and performs a GET with the configured timeout, then hands the text to parseResponse, which
 * splits it per host and calls parseResult for each answer; failures inside resolveAll are logged
 * and end in an empty list, and lookup is resolveAll for one host.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 腾讯 HttpDNS 实现。
 */
@NBSInstrumented
public class TencentHttpDns implements DnsResolver {
    public static final String TAG = "TencentDns";

    /**
     * Type number returned by getType and set on every entry that parseResult builds.
     */
    public static final int TYPE = 2;

    /**
     * getServerHost uses these when serverHost is empty: the first in key mode, the second in
     * token mode.
     */
    public static final String DEFAULT_SERVER_IP = "119.29.29.98";
    public static final String BACKUP_SERVER_IP = "119.29.29.99";

    /**
     * Used for both the connect and read timeouts, and as the fallback when a unit conversion
     * throws.
     */
    public static final int DEFAULT_TIMEOUT_MS = 2000;

    /**
     * Optional override set through setServerHost; when it is empty, getServerHost picks a
     * built-in address by mode.
     */
    public String serverHost;
    public String id;
    public String aesKey;
    public String desKey;
    public int timeoutMs = DEFAULT_TIMEOUT_MS;

    /**
     * useAes is set only when the AES key is non-empty; otherwise key mode encrypts and decrypts
     * with DES. useToken selects token mode and its https URL.
     */
    public boolean useAes;
    public boolean useToken;
    public String token;

    @NonNull
    public static TencentHttpDns create(@NonNull String id, @NonNull String aesKey, @NonNull String desKey) {
        return createWithTimeout(id, aesKey, desKey, DEFAULT_TIMEOUT_MS);
    }

    @NonNull
    public static TencentHttpDns createWithTimeout(@NonNull String id, @NonNull String aesKey, @NonNull String desKey,
                                                   int timeoutMs) {
        return createWithUnit(id, aesKey, desKey, timeoutMs, TimeUnit.MILLISECONDS);
    }

    /**
     * Final step of the key-mode factory chain; create and createWithTimeout arrive here with
     * milliseconds as the unit.
     */
    @NonNull
    public static TencentHttpDns createWithUnit(@NonNull String id, @NonNull String aesKey, @NonNull String desKey,
                                                int timeout, @NonNull TimeUnit timeUnit) {
        int timeoutMs;
        try {
            // toMillis converts from the given unit, e.g. 3 seconds becomes 3000; if the
            // conversion throws, the default of 2000 ms is used.
            timeoutMs = (int) (timeUnit.toMillis((long) timeout));
        } catch (Exception e) {
            Logger2.info(TAG, e.getMessage());
            timeoutMs = DEFAULT_TIMEOUT_MS;
        }

        final TencentHttpDns tencentHttpDns = new TencentHttpDns();
        tencentHttpDns.useToken = false;
        tencentHttpDns.id = id;
        tencentHttpDns.aesKey = aesKey;
        tencentHttpDns.desKey = desKey;
        tencentHttpDns.timeoutMs = timeoutMs;
        // Leaving useAes false for a null or empty AES key makes encrypt and decrypt use the DES
        // key instead.
        if (aesKey != null && aesKey.length() > 0) {
            tencentHttpDns.useAes = true;
        }
        return tencentHttpDns;
    }

    @NonNull
    public static TencentHttpDns createWithToken(@NonNull String token) {
        return createWithTokenTimeout(token, DEFAULT_TIMEOUT_MS);
    }

    @NonNull
    public static TencentHttpDns createWithTokenTimeout(@NonNull String token, int timeoutMs) {
        return createWithTokenUnit(token, timeoutMs, TimeUnit.MILLISECONDS);
    }

    /**
     * Token-mode factory: no keys are set, and none are needed, because buildHttpsQueryUrl does
     * not encrypt and resolveAll skips decryption when useToken is true.
     */
    @NonNull
    public static TencentHttpDns createWithTokenUnit(@NonNull String token, int timeout, @NonNull TimeUnit timeUnit) {
        int timeoutMs;
        try {
            timeoutMs = (int) (timeUnit.toMillis((long) timeout));
        } catch (Exception e) {
            Logger2.info(TAG, e.getMessage());
            timeoutMs = DEFAULT_TIMEOUT_MS;
        }

        final TencentHttpDns tencentHttpDns = new TencentHttpDns();
        tencentHttpDns.useToken = true;
        tencentHttpDns.token = token;
        tencentHttpDns.timeoutMs = timeoutMs;
        return tencentHttpDns;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public List<CacheEntry> resolveAll(List<String> hosts) {
        Logger2.debug(TAG, ">> start load Tencent HttpDns");
        String queryUrl;
        // Token mode sends the hosts in clear over https; key mode encrypts them and uses http.
        if (useToken) {
            queryUrl = buildHttpsQueryUrl(hosts);
        } else {
            queryUrl = buildHttpQueryUrl(hosts);
        }
        // Null comes from an empty host list in token mode or from an exception while building the
        // key-mode URL.
        if (queryUrl == null) {
            return Collections.emptyList();
        }
        // The token must not end up in the log.
        String loggedUrl = useToken && !TextUtils.isEmpty(token) ? queryUrl.replace(token, "***") : queryUrl;
        Logger2.debug(TAG, ">> request url:" + loggedUrl);
        HttpURLConnection httpURLConnection = null;
        try {
            URL url = new URL(queryUrl);
            // Only http and https URLs are opened; the cast to HttpURLConnection below relies on
            // this check.
            if (!url.getProtocol().equalsIgnoreCase("http") &&
                    !url.getProtocol().equalsIgnoreCase("https")) {
                Logger2.warn(TAG, "The url: <" + loggedUrl + "> is invalid.");
                return Collections.emptyList();
            }

            URLConnection connection = url.openConnection();
            // The connection is passed through NBSInstrumentation, and the object it returns is
            // the one used from here on.
            connection = NBSInstrumentation.openConnection(connection);
            httpURLConnection = (HttpURLConnection) connection;
            httpURLConnection.setConnectTimeout(timeoutMs);
            httpURLConnection.setReadTimeout(timeoutMs);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.connect();

            // Only status 200 is parsed; any other code falls through to the empty list at the
            // end.
            if (httpURLConnection.getResponseCode() == 200) {
                String result = readStream(httpURLConnection.getInputStream());
                // Key-mode replies are decrypted with the same cipher and key choice that
                // encrypted the request.
                if (!useToken) {
                    result = decrypt(result);
                }
                Logger2.debug(TAG, ">> response:" + result);
                return parseResponse(hosts, result);
            } else {
                Logger2.debug(TAG, ">> response is failed !");
            }
        } catch (Exception e) {
            Logger2.error(TAG, ">> response is failed with exception !", e);
            return Collections.emptyList();
        } finally {
            // httpURLConnection is still null if the protocol check returned early, hence the null
            // check; otherwise disconnect runs on every exit.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return Collections.emptyList();
    }

    /**
     * Uses the same useAes test as encrypt, so a reply is always decrypted with the cipher that
     * encrypted the request.
     */
    public final String decrypt(String rawResponse) throws Exception {
        if (useAes) {
            return CipherUtils.decryptAes(rawResponse, aesKey);
        } else {
            return CipherUtils.decryptDes(rawResponse, desKey);
        }
    }

    public final String encrypt(String content) throws Exception {
        if (useAes) {
            return CipherUtils.encryptAes(content, aesKey);
        } else {
            return CipherUtils.encryptDes(content, desKey);
        }
    }

    /**
     * Parses one answer of the form ips,ttl, with the ips separated by semicolons. For example,
     * A;B,600 gives an entry for host with tags A and B, minimum interval 600 and the current time
     * as timestamp. An item that does not split into exactly two comma parts, or whose ips part
     * equals 0, yields null.
     */
    public final CacheEntry parseResult(String host, String responseItem) {
        if (responseItem == null || responseItem.length() == 0) {
            return null;
        }
        String[] ipAndTtl = responseItem.split(",");
        if (ipAndTtl.length != 2) {
            return null;
        }
        String ip = ipAndTtl[0];
        String ttl = ipAndTtl[1];
        if (ip == null || ip.equals("0")) {
            return null;
        }
        CacheEntry.Builder builder = new CacheEntry.Builder(host);
        builder.setType(TYPE);
        // Integer.parseInt throws on a non-numeric TTL; resolveAll catches that, so a single bad
        // answer empties the whole result.
        builder.setMinInterval(Integer.parseInt(ttl));
        builder.setTimestamp(System.currentTimeMillis());
        List<String> addresses = Arrays.asList(ipAndTtl[0].split(";"));
        builder.setTags(addresses);
        // The label records the server that was queried, taken from getServerHost.
        builder.setLabel(getServerHost());
        return builder.build();
    }

    /**
     * With one host, the whole reply is a single ips,ttl answer and the requested name is used for
     * the entry. With several hosts, each line carries its own host name, and hosts is used only
     * for its size.
     */
    public final List<CacheEntry> parseResponse(List<String> hosts, String response) {
        if (response == null || response.length() == 0) {
            return Collections.emptyList();
        }
        final List<CacheEntry> entries = new ArrayList<>();
        if (hosts.size() == 1) {
            CacheEntry entry = parseResult(hosts.get(0), response);
            if (entry != null) {
                entries.add(entry);
            }
        } else {
            // One "host.:ips,ttl" line per host.
            String[] responseItems = response.split("\n");
            for (String item : responseItems) {
                // split takes a regular expression, so .: matches any character followed by a
                // colon. For a.com.:A,60 this yields a.com and A,60, dropping the name's trailing
                // dot. Lines that do not give exactly two parts are skipped.
                String[] itemArr = item.split(".:");
                if (itemArr.length != 2) {
                    continue;
                }
                CacheEntry entry = parseResult(itemArr[0], itemArr[1]);
                if (entry != null) {
                    entries.add(entry);
                }
            }
        }
        return entries;
    }

    @Override
    public CacheEntry lookup(String host) {
        List<String> hosts = Collections.singletonList(host);
        List<CacheEntry> result = resolveAll(hosts);
        // Returns the first entry or null; the empty list that resolveAll gives on any failure
        // becomes null here.
        return (result == null || result.isEmpty()) ? null : result.get(0);
    }

    public String getServerHost() {
        if (TextUtils.isEmpty(serverHost)) {
            return useToken ? BACKUP_SERVER_IP : DEFAULT_SERVER_IP;
        } else {
            return serverHost;
        }
    }

    /**
     * Key-mode URL: the comma-joined host list is encrypted, and alg names the cipher that was
     * used. If encryption throws, the error is logged and null is returned.
     */
    public final String buildHttpQueryUrl(List<String> hosts) {
        String params = joinHostnames(hosts);
        try {
            String content = encrypt(params);
            String encrypt = useAes ? "aes" : "des";
            return "http://" + getServerHost() + "/d?dn=" + content +
                    "&ttl=1&alg=" + encrypt + "&id=" + id;
        } catch (Exception e) {
            Logger2.error(TAG, "getHttpQueryUrl error!", e);
            return null;
        }
    }

    /**
     * The token-mode URL carries the hosts and the token in plain text, which is why resolveAll
     * masks the token before logging the URL.
     */
    public final String buildHttpsQueryUrl(List<String> hosts) {
        String params = joinHostnames(hosts);
        if (TextUtils.isEmpty(params)) {
            return null;
        }
        return "https://" + getServerHost() + "/d?dn=" + params +
                "&token=" + token + "&ttl=1";
    }

    /**
     * Puts a comma before every host and then drops the first character, e.g. [a, b] gives ,a,b
     * and then a,b. Null or empty input gives null.
     */
    public final String joinHostnames(List<String> hosts) {
        if (hosts == null || hosts.isEmpty()) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String host : hosts) {
            stringBuilder.append(",").append(host);
        }
        return stringBuilder.substring(1);
    }

    public void setServerHost(@NonNull String serverHost) {
        this.serverHost = serverHost;
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, closes both streams and decodes
     * the bytes as UTF-8.
     */
    public final String readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int len = 0;
        byte[] buffer = new byte[1024];
        while ((len = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        outputStream.close();
        inputStream.close();
        return outputStream.toString("UTF-8");
    }
}
