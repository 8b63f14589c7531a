// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.engine.api.bridge.model;

/** What a render is asked to load. */
public class LoadParams {
    public String url;
}
