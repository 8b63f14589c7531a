// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.api.extension;

/** Something the container installs: told when it is set up and torn down. */
public interface Extension {
    void onInitialized();

    void onFinalized();
}
