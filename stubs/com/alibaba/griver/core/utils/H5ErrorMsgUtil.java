// Stand-in for the Griver container's error-text helper (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.core.utils;

import android.webkit.WebViewClient;

/** The text a failed page load shows, by the WebView error code. */
public final class H5ErrorMsgUtil {
    private H5ErrorMsgUtil() {
    }

    public static String getErrorMsg(int errorCode, boolean detail) {
        String msg;
        switch (errorCode) {
            case WebViewClient.ERROR_HOST_LOOKUP:
                msg = "The server could not be found.";
                break;
            case WebViewClient.ERROR_CONNECT:
                msg = "Could not connect to the server.";
                break;
            case WebViewClient.ERROR_TIMEOUT:
                msg = "The connection timed out.";
                break;
            case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
                msg = "A secure connection could not be made.";
                break;
            case WebViewClient.ERROR_BAD_URL:
            case WebViewClient.ERROR_UNSUPPORTED_SCHEME:
                msg = "The address is not valid.";
                break;
            default:
                msg = "The page could not be loaded.";
                break;
        }
        return detail ? msg + " (" + errorCode + ")" : msg;
    }
}
