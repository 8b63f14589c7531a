package com.alibaba.ariver.app.api.permission.background;

import androidx.annotation.Keep;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.Proxiable;

/**
 * A proxy to control whether the app is in or set the app to background mode.
 */
@Keep
public interface BackgroundModeProxy extends Proxiable {
    /**
     * Decide whether app can run done in background mode according to permission.
     * @param page
     * @param appId
     * @return
     */
    @Keep
    boolean allowRunInBackgroundMode(Page page, String appId);

    /**
     * whether background mode
     *
     * @param page page
     * @return boolean
     */
    @Keep
    boolean isBackgroundMode(Page page);

    /**
     * whether background mode by appId
     *
     * @param appId
     * @return boolean
     */
    @Keep
    boolean isBackgroundMode(String appId);

    /**
     * set background mode
     */
    @Keep
    void setBackgroundMode(String appId, boolean background);
}
