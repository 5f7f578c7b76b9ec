package com.hihonor.updater;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;

import com.hihonor.updater.testing.TestDevice;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.util.Base64;
import java.util.List;

import unnamed.IUpdaterService;
import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class CallerSignatureTest {
    @Test
    public void unlistedCertificatesAndWronglySignedRequestsAreRefusedAndSignedOnesAcceptedAfterAKeyChange() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair oldKey = generator.generateKeyPair();
        KeyPair key = generator.generateKeyPair();
        try (UpdateServer server = new UpdateServer()) {
            TestDevice.readyToUpdate(server);
            TestDevice.install("com.example.store", "Store", 1);
            shadowOf(TestDevice.app().getPackageManager()).getInternalMutablePackageInfo("com.example.store")
                    .signatures = new Signature[] {new Signature("0102030405")};
            TestDevice.install("com.example.market", "Market", 1);
            server.add(new UpdateServer.Release("com.example.game", "Game", 5, "5.0", "New levels",
                    TestDevice.apk("com.example.game", 5)));
            server.allowCaller(new UpdateServer.Caller("com.example.store", true, List.of("00AA11BB"), List.of()));
            server.allowCaller(new UpdateServer.Caller("com.example.market", false, List.of(),
                    List.of(encode(oldKey.getPublic().getEncoded()), encode(key.getPublic().getEncoded()))));
            String url = server.baseUrl() + "apk/com.example.game-5.apk";
            JSONObject request = new JSONObject().put("packageName", "com.example.game").put("appName", "Game")
                    .put("versionCode", 5).put("downloadUrl", url);

            // The store's signature is checked and its certificate is not on the list.
            TestDevice.callAs("com.example.store");
            assertTrue(TestDevice.command(TestDevice.bindUpdater("com.example.store"), "com.example.store", 6001,
                    request.toString()).startsWith("3104 "));
            // The market has keys: a request signed for another address is refused.
            TestDevice.callAs("com.example.market");
            IUpdaterService service = TestDevice.bindUpdater("com.example.market");
            request.put("sign", sign(key.getPrivate(), server.baseUrl() + "apk/other.apk"));
            assertTrue(TestDevice.command(service, "com.example.market", 6001, request.toString()).startsWith("3105 "));
            // Signed with its second listed key, the same request is accepted.
            request.put("sign", sign(key.getPrivate(), url));
            assertTrue(TestDevice.command(service, "com.example.market", 6001, request.toString()).startsWith("0 "));
            // The server's entry moves to a new key: the first request signed with it is accepted.
            KeyPair newKey = generator.generateKeyPair();
            server.allowCaller(new UpdateServer.Caller("com.example.market", false, List.of(),
                    List.of(encode(newKey.getPublic().getEncoded()))));
            request.put("sign", sign(newKey.getPrivate(), url));
            assertTrue(TestDevice.command(service, "com.example.market", 6001, request.toString()).startsWith("0 "));
        }
    }

    private static String sign(PrivateKey key, String text) throws Exception {
        java.security.Signature signer = java.security.Signature.getInstance("SHA256withRSA");
        signer.initSign(key);
        signer.update(text.getBytes(StandardCharsets.UTF_8));
        return encode(signer.sign());
    }

    private static String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
