/*
 * Result of an install step as a numeric code plus a message, with nested constant sets for the
 * codes and message texts a caller picks from. The two fields are public and mutable, so the
 * getters and toString report whatever was last assigned rather than the constructor values.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * 安装信息类
 */
public class InstallResultInfo {
    public int code;
    public String msg;

    public InstallResultInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    @NonNull
    public String toString() {
        // Example: code 1000 and msg "ok" give InstallResultInfo{code=1000, msg='ok'}, and a null
        // msg prints as msg='null'.
        return "InstallResultInfo{" +
            "code=" + code +
            ", msg='" + msg + '\'' +
            '}';
    }

    /**
     * Plain int constants whose names carry their own values; nothing here ties a code to a
     * message, so callers pair them with InstallErrorMessages themselves.
     */
    public interface InstallResultCodes {
        int CODE_999 = 999;
        int CODE_1000 = 1000;
        int CODE_1001 = 1001;

        int CODE_6 = 6;
        int CODE_1002 = 1002;
        int CODE_1003 = 1003;
        int CODE_1004 = 1004;
        int CODE_1005 = 1005;
        int CODE_1006 = 1006;
        int CODE_1007 = 1007;
        int CODE_1008 = 1008;
        int CODE_1009 = 1009;
        int CODE_1010 = 1010;
        int CODE_1011 = 1011;
        int CODE_1012 = 1012;
        int CODE_1013 = 1013;
        int CODE_1014 = 1014;
        int CODE_1015 = 1015;
        int CODE_1016 = 1016;
        int CODE_1100 = 1100;
    }

    /**
     * Fixed message texts; the three session messages end with a space, so any text appended
     * directly comes after that space.
     */
    public interface InstallErrorMessages {
        String MSG_FILE_PATH_NULL = "file path is null";
        //安装包文件不存在
        String MSG_FILE_NOT_EXISTS = "file is not exists";
        //安装包文件损坏，无法解析
        String MSG_FILE_INVALID = "file is invalid, get apk info error";
        //APK文件的签名错误
        String MSG_APK_SIGNATURE_ERROR = "error apk file signature";
        //APK文件的签名不匹配
        String MSG_SIGNATURE_MISMATCH = "signature does not match";
        //错误的操作系统类型
        String MSG_OS_NOT_SUPPORTED = "error os type not support";
        //写入会话错误
        String MSG_WRITE_SESSION_ERROR = "error write apk file to session ";
        //创建会话错误
        String MSG_CREATE_SESSION_ERROR = "error create session ";
        //提交会话错误
        String MSG_COMMIT_SESSION_ERROR = "error commit session ";
        //成功
        String MSG_SUCCESS = "operate success";
        //包名不一致
        String MSG_PACKAGE_NAME_ERROR = "error file package name";
        //版本号不一致
        String MSG_VERSION_CODE_ERROR = "error file version code";
        //补丁包信息为空
        String MSG_PATCH_INFO_EMPTY = "error patch app info is empty";
        //应用未安装
        String MSG_APP_UNINSTALLED = "app has been uninstalled";
        //apk hash校验不一致
        String MSG_SHA256_ERROR = "error apk file sha256";
    }
}
