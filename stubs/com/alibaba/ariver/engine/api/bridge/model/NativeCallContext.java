// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.engine.api.bridge.model;

/** One call from the page's JS to a native action. */
public class NativeCallContext<T> {
}
