/*
 * Applies a binary diff to an old file through a native library to produce a new file, and wraps
 * the outcome in a PatchResult holding a code and a message. patchFiles checks that both inputs
 * exist, deletes any previous output, calls the native patch and turns its return code into text
 * through getErrorMessage. patchAndVerify runs patchFiles and, on success, compares a hash of the
 * output with an expected checksum. Codes -1 to -4 are set in Java, while other codes come
 * straight from the native call.
 */
package com.github.zenrono;

import java.util.Objects;

import unnamed.FileUtil;
import unnamed.Logger2;
import unnamed.PatchResult;

public class HPatch {
    public static final String TAG = "HPatch";
    /**
     * Memory bound passed to every native patch call: 1024 * 1024 = 1,048,576.
     */
    public static final long MEMORY_LIMIT = 1024 * 1024L;

    static {
        // Runs once when the class loads; the native patch method cannot be called until this
        // library is loaded, so a missing library makes the first use of the class fail.
        System.loadLibrary("hpatchz");
    }

    /**
     * @return 0 是成功,否则是patch出错
     */
    private static native int patch(String oldPath, String diffPath, String newPath, long memory_limit);

    /**
     * Maps a native return code to text. 0 gives an empty string, and any value without a case
     * (for example 19 or a negative code) falls to the default message; for example, 8 yields
     * "patch mem error".
     */
    public static String getErrorMessage(int result) {
        String error;
        switch (result) {
            case 0:
                error = "";
                break;
            case 1:
                error = "patch options error";
                break;
            case 2:
                error = "patch openread error";
                break;
            case 3:
                error = "patch openwrite error";
                break;
            case 4:
                error = "patch fileread error";
                break;
            case 5:
                error = "patch filewrite error";
                break;
            case 6:
                error = "patch filedata error";
                break;
            case 7:
                error = "patch fileclose error";
                break;
            case 8:
                error = "patch mem error";
                break;
            case 9:
                error = "patch hdiffinfo error";
                break;
            case 10:
                error = "patch compresstype error";
                break;
            case 11:
                error = "patch patch error";
                break;
            case 12:
                error = "patch path type error";
                break;
            case 13:
                error = "patch temp path error";
                break;
            case 14:
                error = "patch delete path error";
                break;
            case 15:
                error = "patch rename path error";
                break;
            case 16:
                error = "patch spatch error";
                break;
            case 17:
                error = "patch bspatch error";
                break;
            case 18:
                error = "patch vcpatch error";
                break;
            case 20:
                error = "patch decompresser open error";
                break;
            case 21:
                error = "patch decompresser close error";
                break;
            case 22:
                error = "patch decompresser mem error";
                break;
            case 23:
                error = "patch decompresser decompress error";
                break;
            case 24:
                error = "patch filewrite no space error";
                break;
            default:
                error = "patch unknown error";
                break;
        }
        return error;
    }

    /**
     * 合并 oldApkFilePath + diffFilePath = dstApkFilePath
     *
     * @param oldApkFilePath 旧安装包的地址
     * @param diffFilePath   增量包的地址
     * @param dstApkFilePath 目标安装包的地址
     * @return 合并结果
     */
    public static PatchResult patchFiles(final String oldApkFilePath,
                                         final String diffFilePath,
                                         final String dstApkFilePath) {
        PatchResult patchResult = new PatchResult();
        // The checks run in order, so when both inputs are missing only code -1 is reported.
        if (!FileUtil.fileExists(oldApkFilePath)) {
            patchResult.setCode(-1);
            patchResult.setMessage("app file not find");
        } else if (!FileUtil.fileExists(diffFilePath)) {
            patchResult.setCode(-2);
            patchResult.setMessage("patch file not find");
        } else {
            try {
                // Removes any existing file at the output path before the native call writes
                // there.
                FileUtil.deleteFile(dstApkFilePath);
                int patchCode = HPatch.patch(oldApkFilePath,
                        diffFilePath, dstApkFilePath, MEMORY_LIMIT);
                patchResult.setCode(patchCode);
                patchResult.setMessage(HPatch.getErrorMessage(patchCode));
            } catch (Exception e) {
                patchResult.setCode(-4);
                patchResult.setMessage(e.getMessage());
            }
        }
        // Logs on every path, including the early -1 and -2 outcomes.
        Logger2.log(TAG, "patch: result=" + patchResult);
        return patchResult;
    }

    public static PatchResult patchAndVerify(final String oldApkFilePath,
                                             final String diffFilePath,
                                             final String dstApkFilePath,
                                             final String checkSum) {
        PatchResult patchResult = patchFiles(oldApkFilePath, diffFilePath, dstApkFilePath);
        // Only a result that PatchResult reports as successful is hashed; any other result is
        // returned unchanged.
        if (patchResult.isSuccess()) {
            String sha256 = FileUtil.getFileHashByPath(dstApkFilePath);
            // Objects.equals compares the two strings exactly and case-sensitively, and treats two
            // nulls as equal.
            if (!Objects.equals(sha256, checkSum)) {
                // A mismatch replaces the success code with -3, while the output file stays at
                // dstApkFilePath.
                patchResult.setCode(-3);
                patchResult.setMessage("patch apk file sha256 different");
            }
        }
        return patchResult;
    }
}
