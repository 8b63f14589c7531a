// Stand-in for the CDP SDK's default local storage (not in the tree): keeps space infos and
// behaviour counts in memory for the life of the process.
package com.alipay.plus.android.cdp.component.defaults;

import com.alipay.plus.android.cdp.component.LocalStorageComponent;
import com.alipay.plus.android.cdp.model.CdpBehaviorInfo;
import com.alipay.plus.android.cdp.model.CdpSpaceInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DefaultLocalStorageComponent implements LocalStorageComponent {
    private final Map<String, CdpSpaceInfo> spaces = new ConcurrentHashMap<>();
    private final Map<String, CdpBehaviorInfo> behaviors = new ConcurrentHashMap<>();

    private static String key(String... parts) {
        return String.join("|", parts);
    }

    @Override
    public CdpSpaceInfo getSpaceInfo(String spaceCode, String userId, String locale) {
        return spaces.get(key(spaceCode, userId, locale));
    }

    @Override
    public void insertOrReplaceSpaceInfo(CdpSpaceInfo spaceInfo) {
        spaces.put(key(spaceInfo.spaceCode, spaceInfo.userId, spaceInfo.locale), spaceInfo);
    }

    @Override
    public void deleteSpaceInfo(CdpSpaceInfo spaceInfo) {
        spaces.remove(key(spaceInfo.spaceCode, spaceInfo.userId, spaceInfo.locale));
    }

    @Override
    public CdpBehaviorInfo getBehaviorInfo(String spaceCode, String contentId, String type, String behavior, String userId, String locale) {
        return behaviors.get(key(spaceCode, contentId, type, behavior, userId, locale));
    }

    @Override
    public void insertOrReplaceBehaviorInfo(CdpBehaviorInfo info) {
        behaviors.put(key(info.spaceCode, info.contentId, info.type, info.behavior, info.userId, info.locale), info);
    }
}
