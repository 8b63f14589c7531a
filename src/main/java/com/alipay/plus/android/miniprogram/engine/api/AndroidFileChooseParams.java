/*
 * Adapts the platform WebChromeClient.FileChooserParams to APFileChooserParams by forwarding every
 * method unchanged to the wrapped object. The mode, accept types and title therefore pass through
 * exactly as the WebView supplied them.
 */
package com.alipay.plus.android.miniprogram.engine.api;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebChromeClient;

/**
 * FileChooserParams exists from Lollipop on, so this wrapper is to be created only on that level
 * or later.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class AndroidFileChooseParams implements APFileChooserParams {

    /**
     * Must be non-null: the constructor does not check it, and every method dereferences it.
     */
    public final WebChromeClient.FileChooserParams fileChooserParams;

    public AndroidFileChooseParams(WebChromeClient.FileChooserParams fileChooserParams) {
        this.fileChooserParams = fileChooserParams;
    }

    @Override
    public Intent createIntent() {
        return fileChooserParams.createIntent();
    }

    @Override
    public String[] getAcceptTypes() {
        return fileChooserParams.getAcceptTypes();
    }

    @Override
    public String getFilenameHint() {
        return fileChooserParams.getFilenameHint();
    }

    @Override
    public int getMode() {
        return fileChooserParams.getMode();
    }

    @Override
    public CharSequence getTitle() {
        return fileChooserParams.getTitle();
    }

    @Override
    public boolean isCaptureEnabled() {
        return fileChooserParams.isCaptureEnabled();
    }
}
