package com.alibaba.ariver.commonability.map.api.service;

import android.app.Activity;

import androidx.annotation.Keep;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.Proxiable;

/**
 * Kept from shrinking because implementations are looked up through the proxy mechanism rather
 * than referenced directly.
 */
@Keep
public interface RVMapToolService extends Proxiable {

    /**
     * Gets the topmost (currently displayed) Activity
     * @return Activity
     */
    Activity getCurrentTopActivity();

    /**
     * Whether the current language is English
     */
    boolean isLanguageEnglish();

    /**
     * Check that the webview is set correctly
     */
    void checkWebViewType(Page page);
}
