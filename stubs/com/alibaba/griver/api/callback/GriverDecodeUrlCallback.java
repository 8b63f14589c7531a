// Stand-in for the Griver mini-program SDK's short-link decode callback (com.alibaba.griver.api.callback,
// can't be had): the outcome of GriverDecodeUrl.decodeUrlContent.
package com.alibaba.griver.api.callback;

public interface GriverDecodeUrlCallback {
    /** The link decoded to this mini-program URL. */
    void onDecodeSuccess(String url);

    void onDecodeFailed(int errorCode, String msg);
}
