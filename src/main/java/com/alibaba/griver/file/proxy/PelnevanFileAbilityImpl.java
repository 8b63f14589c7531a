/*
 * Implements the common file ability proxy by forwarding each local-id and path lookup to the
 * Griver base `RVFileAbilityProxy` that `RVProxy` supplies. The delegate is fetched again on every
 * call. When none is registered, lookups return an empty string and saving returns false rather
 * than failing. Folder permission is granted for every path.
 */
package com.alibaba.griver.file.proxy;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.alibaba.ariver.commonability.file.proxy.RVFileAbilityProxy;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.RVProxy;

public class PelnevanFileAbilityImpl implements RVFileAbilityProxy {
    private final static String TAG = "PelnevanFileAbilityImpl";

    @Nullable
    private SharedPreferences getSharedPreference(Context context) {
        if (context != null) {
            return context.getSharedPreferences("pelnevan_local_storage_"+ TAG, Context.MODE_PRIVATE);
        }
        return null;
    }

    @Override
    public String decodeLocalPath(String localId, Node node) {
        com.alibaba.griver.base.common.proxy.RVFileAbilityProxy rvFileAbilityProxy = RVProxy.get(com.alibaba.griver.base.common.proxy.RVFileAbilityProxy.class);
        if (rvFileAbilityProxy == null) {
            return "";
        }
        return rvFileAbilityProxy.queryPathByLocalId(localId);
    }

    @Override
    public String getUserId() {
        com.alibaba.griver.base.common.proxy.RVFileAbilityProxy rvFileAbilityProxy = RVProxy.get(com.alibaba.griver.base.common.proxy.RVFileAbilityProxy.class);
        if (rvFileAbilityProxy == null) {
            return "";
        }
        return rvFileAbilityProxy.getUserId();
    }

    @Override
    public boolean hasFolderPermission(String path) {
        // Grants access to any path, including null, with no check.
        return true;
    }

    @Override
    public String queryLocalIdByPath(String path) {
        com.alibaba.griver.base.common.proxy.RVFileAbilityProxy rvFileAbilityProxy = RVProxy.get(com.alibaba.griver.base.common.proxy.RVFileAbilityProxy.class);
        if (rvFileAbilityProxy == null) {
            return "";
        }
        return rvFileAbilityProxy.queryLocalIdByPath(path);
    }

    @Override
    public String queryPathByLocalId(String localId) {
        com.alibaba.griver.base.common.proxy.RVFileAbilityProxy rvFileAbilityProxy = RVProxy.get(com.alibaba.griver.base.common.proxy.RVFileAbilityProxy.class);
        if (rvFileAbilityProxy == null) {
            return "";
        }
        return rvFileAbilityProxy.queryPathByLocalId(localId);
    }

    @Override
    public boolean saveIdWithPath(String localId, String path) {
        com.alibaba.griver.base.common.proxy.RVFileAbilityProxy rvFileAbilityProxy = RVProxy.get(com.alibaba.griver.base.common.proxy.RVFileAbilityProxy.class);
        if (rvFileAbilityProxy == null) {
            return false;
        }
        return rvFileAbilityProxy.saveIdWithPath(localId, path);
    }
}
