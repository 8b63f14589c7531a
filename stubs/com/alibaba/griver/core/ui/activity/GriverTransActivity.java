// Stand-in for the Griver mini-program SDK (proprietary, not in the tree): the container's transparent activity, which the app only recognises by name.
package com.alibaba.griver.core.ui.activity;

/** The transparent activity the container opens pages in when they run without a UI of their own. */
public class GriverTransActivity extends GriverBaseActivity {
}
