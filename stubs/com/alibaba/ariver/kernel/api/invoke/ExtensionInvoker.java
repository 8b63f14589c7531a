// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.api.invoke;

/** One link of the engine's chain that runs an extension call. */
public interface ExtensionInvoker {
    ExtensionInvoker getNextInvoker();
}
