// Stand-in for the CDP SDK's local storage interface (not in the tree): the cached space infos and
// the user's behaviour counts, per space, user and locale.
package com.alipay.plus.android.cdp.component;

import com.alipay.plus.android.cdp.model.CdpBehaviorInfo;
import com.alipay.plus.android.cdp.model.CdpSpaceInfo;

public interface LocalStorageComponent {
    CdpSpaceInfo getSpaceInfo(String spaceCode, String userId, String locale);

    void insertOrReplaceSpaceInfo(CdpSpaceInfo spaceInfo);

    void deleteSpaceInfo(CdpSpaceInfo spaceInfo);

    CdpBehaviorInfo getBehaviorInfo(String spaceCode, String contentId, String type, String behavior, String userId, String locale);

    void insertOrReplaceBehaviorInfo(CdpBehaviorInfo behaviorInfo);
}
