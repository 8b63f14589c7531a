// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.commonability.file.proxy;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.api.node.Node;

/** The file ability the engine asks for local ids and the user; Griver's file module provides it. */
@DefaultImpl("com.alibaba.griver.file.proxy.PelnevanFileAbilityImpl")
public interface RVFileAbilityProxy {
    String decodeLocalPath(String localId, Node node);

    String getUserId();

    boolean hasFolderPermission(String path);

    String queryLocalIdByPath(String path);

    String queryPathByLocalId(String localId);

    boolean saveIdWithPath(String localId, String path);
}
