// Stand-in for the Griver mini-program container API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.api.common;

/** A hook the host app may install into the container. */
public interface GriverExtension {
}
