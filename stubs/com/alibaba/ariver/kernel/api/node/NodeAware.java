// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.api.node;

import java.lang.ref.WeakReference;

/** An extension that is told which node (such as the Page) it serves. */
public interface NodeAware<T> {
    void setNode(WeakReference<T> node);

    Class<T> getNodeType();
}
