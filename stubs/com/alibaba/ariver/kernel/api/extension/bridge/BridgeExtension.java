// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.api.extension.bridge;

import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.kernel.api.security.Permission;

/** A class of JS actions (its ActionFilter methods); permit() is the check it needs, or null. */
public interface BridgeExtension extends Extension {
    Permission permit();
}
