package com.alibaba.griver.base.common.utils;

/** Mini-program path checks, written from their caller (the video saver refuses a path that climbs out). */
public class TinyAppFileUtils {
    public static boolean containsRelativeParentPath(String path) {
        return path != null && path.contains("../");
    }
}
