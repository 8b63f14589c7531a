/*
 * A platform-neutral file chooser request from a web page. The mode constants copy the
 * WebChromeClient.FileChooserParams values, so getMode can be compared against them directly.
 */
package com.alipay.plus.android.miniprogram.engine.api;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;

/**
 * TargetApi only quiets lint for Lollipop calls; it adds no runtime check of the device level.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public interface APFileChooserParams {

    int MODE_OPEN = 0;         // WebChromeClient.FileChooserParams.MODE_OPEN
    int MODE_OPEN_MULTIPLE = 1; // WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE
    int MODE_OPEN_FOLDER = 2;  // WebChromeClient.FileChooserParams.MODE_OPEN_FOLDER
    int MODE_SAVE = 3;         // WebChromeClient.FileChooserParams.MODE_SAVE

    Intent createIntent();

    String[] getAcceptTypes();

    String getFilenameHint();

    int getMode();

    CharSequence getTitle();

    boolean isCaptureEnabled();

}
