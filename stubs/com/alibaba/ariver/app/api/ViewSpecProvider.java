// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.app.api;

/** The sizes the container lays its bars out with, in pixels. */
public interface ViewSpecProvider {
    /** A MeasureSpec of the tab bar's height; 0 when there is none. */
    int getTabBarHeightSpec();

    int getTitleBarRawHeight();
}
