// Stand-in for the CDP SDK's update policy interface (not in the tree): whether a space's cached
// contents are to be fetched again.
package com.alipay.plus.android.cdp.component;

import com.alipay.plus.android.cdp.model.CdpSpaceInfo;

public interface UpdatePolicyComponent {
    boolean shouldUpdate(CdpSpaceInfo spaceInfo);
}
