// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.app.api.ui.navigation;

/** The on-screen bounds of a title-bar button, as NavigationBar reports them; nothing reads them yet. */
public class ButtonBoundingClientRect {
}
