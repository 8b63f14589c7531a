// Stand-in for the mPaaS Nebula H5 container (proprietary, not in the tree); only the members the app calls.
package com.alipay.mobile.nebulax.integration.base.legacy;

import com.alipay.mobile.nebula.webview.APWebView;

/** Wraps the engine web view of a Nebula page. */
public abstract class H5WebViewAdapter implements APWebView {
    /** The wrapped view, or null before it is made. */
    public abstract ContentView getInternalContentView();

    /** The wrapped view's side that the RPC countersign reads. */
    public interface ContentView {
        String getLastCommittedUrl();
    }
}
