// Stand-in for the CDP SDK's fatigue interface (not in the tree): counts the user's actions on a
// content and drops contents the user has seen or closed too often.
package com.alipay.plus.android.cdp.component;

import com.alipay.plus.android.cdp.model.CdpSpaceInfo;

public interface FatigueComponent {
    void addAction(String spaceCode, String contentId, String action);

    void filter(CdpSpaceInfo cdpSpaceInfo);

    void setFatigueInfo(CdpSpaceInfo cacheSpaceInfo, CdpSpaceInfo remoteSpaceInfo);
}
