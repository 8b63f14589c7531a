// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.api.node;

/** A node of the engine's tree (app, page); the file ability is given one it can ignore. */
public interface Node {
}
