/*
 * Deletes a file, or a directory tree depth-first, and logs a message for each delete that fails
 * instead of throwing.
 */
package unnamed;

import java.io.File;

public class FileRemover {
    public static void deleteRecursive(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isFile()) {
            if (file.delete()) {
                return;
            }
            Logger2.w("HianalyticsSDK", "remover file fail!");
            return;
        }
        // listFiles returns null on an I/O error; the method then returns and leaves the directory
        // in place.
        File[] files = file.listFiles();
        if (files == null) {
            Logger2.w("HianalyticsSDK", "not have file remove!");
            return;
        }
        // Subdirectories are emptied by recursion before the plain files at this level are
        // deleted.
        for (File file2 : files) {
            if (file2.isDirectory()) {
                deleteRecursive(file2);
            } else if (!file2.delete()) {
                Logger2.e("HianalyticsSDK", "remover file fail!");
            }
        }
        // The directory is deleted last, because delete fails on a directory that still has
        // entries.
        if (!file.delete()) {
            Logger2.w("HianalyticsSDK", "remover file fail!");
        }
    }
}
