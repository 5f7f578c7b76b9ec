/*
 * File helpers for recursive deletion and SHA-256 hashing. deleteFileOrDirectory dispatches either
 * to deleteFile or to deleteDirectory, which recurses through files and subdirectories and stops
 * at the first failure. getFileHashByPath, getFileHash and computeFileHashHex all funnel into
 * computeSha256 and bytesToHex. Most failures come back as false or null rather than being thrown,
 * with errors logged.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * 文件操作辅助类
 */
public class FileUtil {
    public static final String TAG = "FileUtil";

    /**
     * 删除文件夹及该文件夹下的所有文件和子文件夹
     *
     * @param dir 文件夹路径
     *
     * @return boolean
     */
    public static boolean deleteDirectory(String dir) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator)) {
            dir = dir + File.separator;
        }
        File dirFile = new File(dir);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean isDeleted = true;
        // 删除文件夹中的所有文件包括子目录
        File[] files = dirFile.listFiles();
        if (files == null || files.length == 0) {
            return true;
        }
        // Files are deleted by canonical path and subdirectories by recursion. The loop breaks on
        // the first false, so later entries are left in place.
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            try {
                if (files[i].isFile()) {
                    isDeleted = deleteFile(files[i].getCanonicalPath());
                } else {
                    isDeleted = deleteDirectory(files[i].getCanonicalPath());
                }
            } catch (IOException e) {
                Logger2.logException(TAG, e);
            }
            if (!isDeleted) {
                break;
            }
        }

        // The directory itself is removed only when every child was removed, since File.delete
        // fails on a non-empty directory.
        if (!isDeleted) {
            return false;
        } else {
            // 删除当前目录
            return dirFile.delete();
        }
    }

    /**
     * 删除文件方法
     *
     * @param filePath 文件名
     *
     * @return 是否删除成功
     */
    public static boolean deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        // Only regular files are deleted; a directory path returns false here.
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 删除文件或文件夹及该文件夹下的所有文件和子文件夹
     *
     * @param filePath 文件或文件夹对应的路径
     *
     * @return boolean
     */
    public static boolean deleteFileOrDirectory(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        if (file.isFile()) {
            return deleteFile(filePath);
        } else {
            return deleteDirectory(filePath);
        }
    }


    /**
     * 获得文件的sha256字节数据
     */
    public static byte[] computeSha256(File file) {
        if (!file.isFile()) {
            return null;
        }

        // Reads in 16 KiB chunks (8192 × 2 bytes), and try-with-resources closes the stream even
        // on error.
        byte[] buffer = new byte[8192 * 2];
        int chunkSize;
        MessageDigest digest;

        try (FileInputStream fileInput = new FileInputStream(file)) {
            digest = MessageDigest.getInstance("SHA-256");
            while ((chunkSize = fileInput.read(buffer, 0, buffer.length)) != -1) {
                digest.update(buffer, 0, chunkSize);
            }
        } catch (Exception e) {
            // Any read or digest failure returns null, the same as a non-file input.
            Logger2.error(TAG, "getFileHash: error ", e);
            return null;
        }

        // The 32-byte SHA-256 digest.
        return digest.digest();
    }


    /**
     * 获得文件的sha256码
     *
     * @return 文件的sha256码
     */
    public static String getFileHash(File file) {
        return computeFileHashHex(file, true);
    }


    /**
     * 获得文件的sha256码
     *
     * @return 文件的sha256码
     */
    public static String computeFileHashHex(File file, boolean isLowerCase) {
        // A missing file gives null. A directory passes this check, but computeSha256 returns null
        // for it, and bytesToHex maps null to null.
        if (!file.exists()) {
            return null;
        }

        String fileHashHex = null;
        try {
            // 获得文件的sha256字节数据
            byte[] bytes = computeSha256(file);
            // 获得文件的16进制sh256码
            fileHashHex = bytesToHex(bytes);
            if (fileHashHex != null) {
                // 默认是小写的码，需要时转化为大写
                if (!isLowerCase) {
                    // Locale.ENGLISH keeps the case mapping independent of the device locale. The
                    // result is 64 hex characters.
                    fileHashHex = fileHashHex.toUpperCase(Locale.ENGLISH);
                } else {
                    fileHashHex = fileHashHex.toLowerCase(Locale.ENGLISH);
                }
            }
        } catch (Exception ex) {
            Logger2.error(TAG, "get file code: error ", ex);
        }

        return fileHashHex;
    }

    /**
     * 获得文件的sha256码
     *
     * @return 文件的sha256码
     */
    public static String getFileHashByPath(String filePath) {
        // 如果文件路径为空则跳出
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        return getFileHash(file);
    }

    /**
     * 根据文件路径判断文件是否存在
     *
     * @return true:文件存在
     */
    public static boolean fileExists(String filePath) {
        // An empty or null path is false, and any exception from the check is swallowed and also
        // gives false.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        boolean result = false;
        try {
            File file = new File(filePath);
            result = file.exists();
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * 二进制数据转16进制字符串
     *
     * @return 16进制字符串
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }

        // Two characters per byte, so a 32-byte digest gives 64 characters.
        StringBuilder result = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Integer.toHexString sign-extends: 0x0a gives "a", padded to "0a"; 0 gives "00"; -1
            // gives "ffffffff", cut to "ff"; 0x7f stays "7f".
            String hex = Integer.toHexString(b);

            if (hex.length() == 1) {
                result.append("0");
            } else if (hex.length() == 8) {
                // 负数字节的hex为8位字符串，取后两位
                hex = hex.substring(6);
            }
            result.append(hex);
        }

        return result.toString();
    }
}
