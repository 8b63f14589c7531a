// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.api.extension.registry;

/** A plain (non-bridge) extension a module declares. */
public class ExtensionMetaInfo {
}
