// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.app.api;

import android.content.Context;

/** Where a mini app runs: its Android context. */
public interface AppContext {
    Context getContext();
}
