package com.alibaba.griver.base.common.utils;

import java.io.File;
import java.io.IOException;

/** File helpers, written from their caller (the video saver): create makes the file and its folders. */
public class H5FileUtil {
    /** True when the file exists afterwards (made now, or there before). */
    public static boolean create(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile() || file.exists();
        } catch (IOException e) {
            return false;
        }
    }
}
