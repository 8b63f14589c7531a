package com.alibaba.griver.image.photo.utils;

import android.media.MediaScannerConnection;

import com.alibaba.griver.base.common.env.GriverEnv;

/** Album helpers, written from their caller (the video saver): has a saved file scanned into the gallery. */
public class PhotoUtil {
    public static void notifyScanner(String path, String mimeType) {
        MediaScannerConnection.scanFile(GriverEnv.getApplicationContext(), new String[]{path}, new String[]{mimeType}, null);
    }
}
