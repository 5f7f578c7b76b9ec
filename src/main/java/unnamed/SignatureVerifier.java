package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * Whether an APK file is signed with the certificate whose SHA-256 (hex) the offer names.
 */
public final class SignatureVerifier {
    public static final String TAG = "SignatureVerifier";

    private SignatureVerifier() {
    }

    public static boolean verifySignature(Context context, String expectedSha256, String apkPath) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null) {
            Logger2.warn(TAG, "no signature in " + apkPath);
            return false;
        }
        for (Signature signature : info.signatures) {
            try {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    sb.append(String.format("%02X", b));
                }
                if (sb.toString().equalsIgnoreCase(expectedSha256)) {
                    return true;
                }
            } catch (Exception e) {
                Logger2.error(TAG, "verify error", e);
                return false;
            }
        }
        return false;
    }
}
