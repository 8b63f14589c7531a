package com.alibaba.griver.base.common.utils;

import android.os.Build;

/** Android version checks, written from their caller (the video saver: MediaStore from Android Q on). */
public class AndroidVersionUtils {
    public static boolean isQAndAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
