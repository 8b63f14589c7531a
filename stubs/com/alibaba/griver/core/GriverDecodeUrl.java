// Stand-in for the Griver mini-program SDK's short-link decoder (com.alibaba.griver.core, can't be
// had). The SDK resolves links its own server issued; without that server no link is one it can
// decode, so the scan page takes its other http(s) path for every link.
package com.alibaba.griver.core;

import com.alibaba.griver.api.callback.GriverDecodeUrlCallback;

public final class GriverDecodeUrl {
    /** The error code reported when a link can't be resolved. */
    public static final int ERROR_CANNOT_DECODE = 1;

    private GriverDecodeUrl() {
    }

    public static boolean canDecodeUrl(String url) {
        return false;
    }

    public static void decodeUrlContent(String url, GriverDecodeUrlCallback callback) {
        if (callback != null) {
            callback.onDecodeFailed(ERROR_CANNOT_DECODE, "cannot decode " + url);
        }
    }
}
