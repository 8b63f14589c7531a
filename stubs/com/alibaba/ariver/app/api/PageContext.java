// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.app.api;

import android.app.Activity;

/** Where a page is shown. */
public interface PageContext {
    Activity getActivity();
}
