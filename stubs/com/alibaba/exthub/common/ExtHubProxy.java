// Stand-in for the ExtHub runtime of the Ariver engine (proprietary, not in the tree); only the members the app calls.
package com.alibaba.exthub.common;

import com.alibaba.ariver.kernel.common.RVProxy;

/** ExtHub's proxy lookup: the engine's registry (a type's DefaultImpl, else null). */
public final class ExtHubProxy {
    private ExtHubProxy() {
    }

    public static <T> T get(Class<T> type) {
        return RVProxy.get(type, true);
    }
}
