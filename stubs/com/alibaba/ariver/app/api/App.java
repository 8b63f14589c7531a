// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.app.api;

import android.os.Bundle;

import com.alibaba.ariver.kernel.common.multiinstance.InstanceType;

/** A running mini app or H5 app. */
public interface App {
    String getAppId();

    String getAppVersion();

    <T> T getData(Class<T> clazz);

    /** Where the app runs; none when the container has not set it up. */
    default AppContext getAppContext() {
        return null;
    }

    /** The parameters the app was started with; none when the container has not set them. */
    default Bundle getStartParams() {
        return null;
    }

    /** The page shown now; none before the first page opens. */
    default Page getActivePage() {
        return null;
    }

    /** True while the app shows the page it was started on. */
    default boolean isFirstPage() {
        return false;
    }

    /** Which host the app runs under; none when the container has not set it. */
    default InstanceType getInstanceType() {
        return null;
    }

    /** A flag the container set on the app; none is set when the container has not set it up. */
    default boolean getBooleanValue(String key) {
        return false;
    }

    /** The token the container gave this start of the app; 0 when the container has not started it. */
    default long getStartToken() {
        return 0;
    }
}
