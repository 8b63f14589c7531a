// Stand-in for the Griver mini-program container API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.core.customui.listener;

/** The host's answer to a pending menu action: go on with it, or drop it. */
public interface ItemDispositionCallBack {
    void continueDisposition();

    void cancelDisposition();
}
