// Stand-in for the Griver mini-program container API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.api.common.webview;

import com.alibaba.griver.api.common.GriverExtension;

/** The user agent the container's web views send, and a way to add to it. */
public interface GriverWebViewSettingExtension extends GriverExtension {
    String getUserAgent();

    void setUserAgent(String userAgent);
}
