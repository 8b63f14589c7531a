// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.app.api.point.activity;

/** Told when the page's activity pauses. */
public interface ActivityOnPausePoint {
    void onPause();
}
