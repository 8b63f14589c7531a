// Stand-in for the Griver mini-program container API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.base.common.proxy;

/** The host's file store for local ids and the signed-in user; no host registers one here. */
public interface RVFileAbilityProxy {
    String getUserId();

    String queryLocalIdByPath(String path);

    String queryPathByLocalId(String localId);

    boolean saveIdWithPath(String localId, String path);
}
