/*
 * Process-wide singleton that holds the click and image services for the CDP UI. Until
 * setImageService is called, getImageService returns the service from DefaultImageServiceProvider.
 * getClickService returns null until setClickService is called. Both fields are plain references
 * with no synchronization.
 */
package com.alipay.plus.android.cdp.ui;

import androidx.annotation.NonNull;

import com.alipay.plus.android.cdp.ui.delegate.ClickService;
import com.alipay.plus.android.cdp.ui.delegate.ImageService;
import com.alipay.plus.android.cdp.ui.delegate.impl.DefaultImageServiceProvider;

public class CdpUiDelegateHost {
    private CdpUiDelegateHost() {
    }

    private static final CdpUiDelegateHost INSTANCE = new CdpUiDelegateHost();

    public static CdpUiDelegateHost getInstance() {
        return INSTANCE;
    }

    private ClickService clickService;
    private ImageService imageService;

    public ClickService getClickService() {
        return clickService;
    }

    public ImageService getImageService() {
        if (imageService != null) {
            return imageService;
        }
        return DefaultImageServiceProvider.getImageService();
    }

    public void setClickService(@NonNull ClickService clickService) {
        this.clickService = clickService;
    }

    public void setImageService(@NonNull ImageService imageService) {
        this.imageService = imageService;
    }
}
