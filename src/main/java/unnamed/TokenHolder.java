/*
 * Keeps an access token with its save time and expiry setting in shared preferences, storing the
 * token encrypted and decrypting it on load only while it is not expired. Reads of the token,
 * validity checks and updates lock on the class object.
 */
package unnamed;

import android.text.TextUtils;

public class TokenHolder {

    public String token;
    public long saveTime = 0;
    public String expirationTime = null;

    public TokenHolder() {
        // Save time and expiration must be loaded before isExpired runs, because it reads both.
        saveTime = SharedPrefsUtils.getLongWithDefault(Keys.KEY_SAVE_TIME, 0L);
        expirationTime = SharedPrefsUtils.getString2(Keys.KEY_EXPIRATION_TIME, null);
        if (!isExpired()) {
            String storedToken = SharedPrefsUtils.getString2(Keys.KEY_TOKEN, null);
            if (!TextUtils.isEmpty(storedToken)) {
                // 解密Token
                token = AesGcmCipher.decrypt(storedToken, null);
            }
        }
    }

    public static final String CODE_9005 = "\"code\":\"9005\"";
    public static final String CODE_9201 = "\"code\":\"9201\"";


    public void clear() {
        // Keeps the current expiration setting but sets the token to null and the save time to
        // now.
        update(null, expirationTime);
    }

    public String getToken() {
        synchronized (TokenHolder.class) {
            return token;
        }
    }

    public String getExpirationTime() {
        return expirationTime;
    }


    public final boolean isExpired() {
        // Without an expiration setting or a saved time, the token counts as never expiring.
        if (TextUtils.isEmpty(expirationTime) || saveTime <= 0) {
            return false;
        }
        int expirationSeconds = Keys.DEFAULT_EXPIRATION_SECONDS;
        try {
            // expirationTime holds seconds as text; non-numeric text falls back to the 24-hour
            // default.
            expirationSeconds = Integer.parseInt(expirationTime);
        } catch (NumberFormatException ignore) {
        }

        long now = System.currentTimeMillis();
        // Saved at 10:00:00 with "60", at 10:01:30 the age is 90 s, which is over 60, so the token
        // is expired; abs makes a clock set backwards count as elapsed time too.
        return Math.abs(now - saveTime) / 1000 > expirationSeconds;
    }

    public boolean isValid() {
        synchronized (TokenHolder.class) {
            return !TextUtils.isEmpty(token) && !isExpired();
        }
    }

    public void update(String token, String expirationTime) {
        Logger2.debug(Keys.TAG, "update, expirationTime=" + expirationTime);
        synchronized (TokenHolder.class) {
            this.token = token;
            this.expirationTime = expirationTime;
            saveTime = System.currentTimeMillis();
            String encryptToken = AesGcmCipher.encrypt(this.token);
            // An empty or null token is written as is rather than in encrypted form.
            SharedPrefsUtils.putString2(Keys.KEY_TOKEN, TextUtils.isEmpty(token) ? token : encryptToken);
            SharedPrefsUtils.putLong2(Keys.KEY_SAVE_TIME, saveTime);
            SharedPrefsUtils.putString2(Keys.KEY_EXPIRATION_TIME, expirationTime);
        }
    }


    public interface Keys {

        String TAG = "TKHolder";

        String KEY_TOKEN = "key_token";

        String KEY_EXPIRATION_TIME = "key_expiration_time";

        String KEY_SAVE_TIME = "key_save_time";

        int DEFAULT_EXPIRATION_SECONDS = 24 * 60 * 60;
    }

}
