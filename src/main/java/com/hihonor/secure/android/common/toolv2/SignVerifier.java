/*
 * Loads the encrypt_toolV2 native library when the class is initialized, then turns the signature
 * bytes that the native checkSign returns for an APK path into text: a lowercase hex SHA-256
 * digest or Base64. getSignSha256 finds the path itself through getApkPath, while getSignBase64
 * takes a path from the caller.
 */
package com.hihonor.secure.android.common.toolv2;

import android.content.Context;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignVerifier {

    static {
        System.loadLibrary("encrypt_toolV2");
    }

    private static native byte[] checkSign(String apkPath);

    public static String getApkPath(Context context) {
        try {
            return context.getApplicationInfo().sourceDir;
        } catch (Exception e) {
            // Any failure while reading the application info gives null, which getSignSha256
            // returns unchanged.
            return null;
        }
    }

    //获取签名的sha256值
    public static String getSignSha256(Context context) {
        String apkPath = getApkPath(context);
        if (apkPath == null)
            return null;
        byte[] sign = checkSign(apkPath);
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] digest = md.digest(sign);

            StringBuilder hexString = new StringBuilder();
            for (byte b : digest) {
                //byte转无符号数
                String hex = Integer.toHexString(b & 0xff);
                // Pads one-digit values, e.g. byte 0x0a gives "a" and becomes "0a", so each byte
                // takes two characters and the result is 64 characters long.
                if (hex.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(hex);
            }
            return hexString.toString();
        }catch(NoSuchAlgorithmException e){
            return null;
        }
    }

    //获取签名的base64编码
    public static String getSignBase64(String apkPath) {
        byte[] sign = checkSign(apkPath);
        return Base64.encodeToString(sign,Base64.DEFAULT);
    }


}
