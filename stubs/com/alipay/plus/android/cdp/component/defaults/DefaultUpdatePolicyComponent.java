// Stand-in for the CDP SDK's default update policy (not in the tree): a cached space is fetched
// again when it holds no contents.
package com.alipay.plus.android.cdp.component.defaults;

import android.content.Context;

import com.alipay.plus.android.cdp.component.UpdatePolicyComponent;
import com.alipay.plus.android.cdp.model.CdpSpaceInfo;

public class DefaultUpdatePolicyComponent implements UpdatePolicyComponent {
    public DefaultUpdatePolicyComponent(Context context) {
    }

    @Override
    public boolean shouldUpdate(CdpSpaceInfo spaceInfo) {
        return spaceInfo == null || spaceInfo.cdpContentInfos == null || spaceInfo.cdpContentInfos.isEmpty();
    }
}
