// Stand-in for the mPaaS Nebula H5 container (proprietary, not in the tree); only the members the app calls.
package com.alipay.mobile.nebula.webview;

/** The web view of an H5 page. */
public interface APWebView {
}
