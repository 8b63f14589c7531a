/*
 * Builds the web view user agent from a mutable base string, an optional suffix from the host's
 * GriverUserAgentExtension and a fixed language tag. The static getUserAgent and setUserAgent both
 * delegate to one shared extension instance, so a token appended by any caller shows up in every
 * later result.
 */
package com.alibaba.griver.base.common.webview;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.griver.api.common.webview.GriverUserAgentExtension;
import com.alibaba.griver.api.common.webview.GriverWebViewSettingExtension;

/**
 * this class is used for determining the user agent string for Pelnevan
 */
public class PelnevanWebviewSetting {
    public static final String SPACE = " ";
    public static final String LANG = " Language/en";
    /**
     * Public, static and not final, so it is shared process-wide and can be replaced; setUserAgent
     * grows its baseUserAgent field in place.
     */
    public static GriverWebViewSettingExtension userAgentExtension = new GriverWebViewSettingExtension() {
        public String baseUserAgent = " Pelnevan/2.84.0 AppContainer/10.5.10";
        @Override
        public String getUserAgent() {
            String appendUA = RVProxy.get(GriverUserAgentExtension.class).getUserAgent();
            StringBuilder userAgent = new StringBuilder(baseUserAgent);

            //user agent supplied by the host extension
            if(!TextUtils.isEmpty(appendUA)) {
                // The suffix is trimmed and joined with one space, and a null or empty suffix adds
                // nothing, so the result is then just the base followed by LANG.
                userAgent.append(SPACE).append(appendUA.trim());
            }
            //language
            userAgent.append(LANG);

            return userAgent.toString();
        }

        @Override
        public void setUserAgent(String userAgent) {
            // This is a substring test on the whole base, so any value that occurs inside it, even
            // as part of a longer token, is skipped. The test uses the untrimmed value, while the
            // append uses the trimmed one.
            if(!TextUtils.isEmpty(userAgent) && !baseUserAgent.contains(userAgent)) {
                baseUserAgent += SPACE + userAgent.trim();
            }
        }
    };

    public static String getUserAgent() {
        // The extension is called twice, building the string again each time. With the shown
        // extension the result always ends with LANG, so the empty branch matters only if
        // userAgentExtension is replaced.
        if (TextUtils.isEmpty(userAgentExtension.getUserAgent())) {
            return "";
        } else {
            return userAgentExtension.getUserAgent();
        }
    }

    public static void setUserAgent(String userAgent) {
        userAgentExtension.setUserAgent(userAgent);
    }

}
