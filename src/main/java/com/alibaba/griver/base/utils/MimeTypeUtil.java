package com.alibaba.griver.base.utils;

import android.webkit.MimeTypeMap;

/** MIME types, written from their caller (the video saver): the platform's type for an extension. */
public class MimeTypeUtil {
    public static String getMimeTypeByExtension(String extension) {
        return extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
