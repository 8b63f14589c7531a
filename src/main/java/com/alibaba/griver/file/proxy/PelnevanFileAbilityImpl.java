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
    public String decodeLocalPath(String s, Node node) {
        com.alibaba.griver.base.common.proxy.RVFileAbilityProxy rvFileAbilityProxy = RVProxy.get(com.alibaba.griver.base.common.proxy.RVFileAbilityProxy.class);
        if (rvFileAbilityProxy == null) {
            return "";
        }
        return rvFileAbilityProxy.queryPathByLocalId(s);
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
    public boolean hasFolderPermission(String s) {
        return true;
    }

    @Override
    public String queryLocalIdByPath(String s) {
        com.alibaba.griver.base.common.proxy.RVFileAbilityProxy rvFileAbilityProxy = RVProxy.get(com.alibaba.griver.base.common.proxy.RVFileAbilityProxy.class);
        if (rvFileAbilityProxy == null) {
            return "";
        }
        return rvFileAbilityProxy.queryLocalIdByPath(s);
    }

    @Override
    public String queryPathByLocalId(String s) {
        com.alibaba.griver.base.common.proxy.RVFileAbilityProxy rvFileAbilityProxy = RVProxy.get(com.alibaba.griver.base.common.proxy.RVFileAbilityProxy.class);
        if (rvFileAbilityProxy == null) {
            return "";
        }
        return rvFileAbilityProxy.queryPathByLocalId(s);
    }

    @Override
    public boolean saveIdWithPath(String s, String s1) {
        com.alibaba.griver.base.common.proxy.RVFileAbilityProxy rvFileAbilityProxy = RVProxy.get(com.alibaba.griver.base.common.proxy.RVFileAbilityProxy.class);
        if (rvFileAbilityProxy == null) {
            return false;
        }
        return rvFileAbilityProxy.saveIdWithPath(s, s1);
    }
}
