// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.app.api;

/** A running mini app or H5 app. */
public interface App {
    String getAppId();

    String getAppVersion();

    <T> T getData(Class<T> clazz);

    /** Where the app runs; none when the container has not set it up. */
    default AppContext getAppContext() {
        return null;
    }
}
