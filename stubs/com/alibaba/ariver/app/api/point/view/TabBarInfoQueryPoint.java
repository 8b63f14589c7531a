// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.app.api.point.view;

import com.alibaba.ariver.app.api.ui.tabbar.model.TabBarModel;
import com.alibaba.ariver.kernel.api.extension.Extension;

/** Reads an app's tab bar model before the tab bar is made. */
public interface TabBarInfoQueryPoint extends Extension {
    interface OnTabBarInfoQueryListener {
        void onTabInfoGot(TabBarModel tabBarModel);
    }

    void queryTabBarInfo(OnTabBarInfoQueryListener listener);
}
