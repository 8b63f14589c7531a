// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.api.security;

/** What a bridge asks the engine to check before its actions run. */
public interface Permission {
}
