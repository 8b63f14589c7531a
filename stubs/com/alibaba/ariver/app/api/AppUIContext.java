// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.app.api;

import com.alibaba.ariver.app.api.ui.tabbar.TabBar;

/** An app's context once its UI is up: its tab bar and the sizes of its bars. */
public interface AppUIContext extends AppContext {
    /** None until the tab bar is made. */
    TabBar getTabBar();

    ViewSpecProvider getViewSpecProvider();
}
