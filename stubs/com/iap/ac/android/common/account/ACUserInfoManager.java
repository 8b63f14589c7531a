// Stand-in for the A+ common SDK's ACUserInfoManager (proprietary, not served).
package com.iap.ac.android.common.account;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The user-info manager each biz registers, found by biz id. */
public final class ACUserInfoManager {

    private static final Map<String, IUserInfoManager> MANAGERS = new ConcurrentHashMap<>();

    private ACUserInfoManager() {
    }

    public static void setUserInfoManager(IUserInfoManager manager, String bizId) {
        if (manager == null) {
            MANAGERS.remove(bizId);
        } else {
            MANAGERS.put(bizId, manager);
        }
    }

    public static IUserInfoManager getUserInfoManager(String bizId) {
        return MANAGERS.get(bizId);
    }
}
