package com.alibaba.griver.base.common.utils;

import java.util.Locale;

/**
 * The type of a document file, written from its caller (openDocument, whose fileType is "parsed from
 * the file suffix when empty"): the file's suffix, lower case; empty when it has none.
 */
public class OfficeFileType {
    public static String parseFileType(String filePath) {
        if (filePath == null) {
            return "";
        }
        String name = filePath.substring(filePath.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
