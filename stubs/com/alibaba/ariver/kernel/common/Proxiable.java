// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.common;

/** A service the host provides through RVProxy. */
public interface Proxiable {
}
