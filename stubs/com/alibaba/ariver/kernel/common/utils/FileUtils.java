// Stand-in for the Ariver kernel's file helpers (proprietary, not in the tree); only the member the app calls.
package com.alibaba.ariver.kernel.common.utils;

import java.io.File;

/** Deletes files and folders. */
public final class FileUtils {
    private FileUtils() {
    }

    /** Deletes the file or the folder with all it holds; true when nothing is left at the path. */
    public static boolean delete(String path) {
        if (path == null) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
