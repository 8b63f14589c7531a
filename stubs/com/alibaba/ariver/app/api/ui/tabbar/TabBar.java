// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.app.api.ui.tabbar;

import com.alibaba.ariver.app.api.Page;

/** An app's tab bar. */
public interface TabBar {
    boolean isShowing();

    /** True when [page] is one of the tabs' pages. */
    boolean isTabPage(Page page);
}
