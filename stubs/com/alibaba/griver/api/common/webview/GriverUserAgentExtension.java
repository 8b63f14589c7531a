// Stand-in for the Griver mini-program container API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.api.common.webview;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.griver.api.common.GriverExtension;

/** What the host appends to the container's user agent; with no host one, nothing (null). */
@DefaultImpl("com.alibaba.griver.api.common.webview.GriverUserAgentExtension$Default")
public interface GriverUserAgentExtension extends GriverExtension {
    String getUserAgent();

    class Default implements GriverUserAgentExtension {
        @Override
        public String getUserAgent() {
            return null;
        }
    }
}
