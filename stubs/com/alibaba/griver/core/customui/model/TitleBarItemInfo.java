// Stand-in for the Griver mini-program container API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.core.customui.model;

/** How the host shows one title-bar button. */
public class TitleBarItemInfo {
}
