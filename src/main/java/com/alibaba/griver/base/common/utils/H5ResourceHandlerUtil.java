package com.alibaba.griver.base.common.utils;

/**
 * Griver's side of the local file ids, written from its caller (the video saver): the file behind a
 * page's "https://resource/<id>.<type>" URL, as the engine's local id tool maps it.
 */
public class H5ResourceHandlerUtil {
    public static String apUrlToFilePath(String url) {
        return com.alibaba.ariver.commonability.file.H5ResourceHandlerUtil.apUrlToFilePath(url);
    }
}
