// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.api.singlePage;

/** One view of a single-page app that SinglePageManager keeps; nothing calls its members. */
public interface SingleViewContainer {
}
