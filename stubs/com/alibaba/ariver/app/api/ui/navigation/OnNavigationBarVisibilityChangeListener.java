// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.app.api.ui.navigation;

/** Told when a NavigationBar is shown or hidden; nothing calls it yet. */
public interface OnNavigationBarVisibilityChangeListener {
}
