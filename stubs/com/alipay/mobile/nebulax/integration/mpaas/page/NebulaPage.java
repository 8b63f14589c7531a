// Stand-in for the mPaaS Nebula H5 container (proprietary, not in the tree); only the members the app calls.
package com.alipay.mobile.nebulax.integration.mpaas.page;

import com.alibaba.ariver.app.api.Page;
import com.alipay.mobile.nebula.webview.APWebView;

/** A page shown by the Nebula container, with its web view. */
public interface NebulaPage extends Page {
    APWebView getWebView();
}
