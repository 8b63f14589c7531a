package com.alibaba.griver.file.utils;

import com.alibaba.ariver.commonability.file.H5ResourceHandlerUtil;

/**
 * The file module's path helper, written from its caller (openDocument): a page names a file by its
 * local-id URL ("https://resource/<id>.<type>") or by its path; this gives the path.
 */
public class FileManager {
    public static String getFilePath(String filePath) {
        String localPath = H5ResourceHandlerUtil.apUrlToFilePath(filePath);
        return localPath != null ? localPath : filePath;
    }
}
