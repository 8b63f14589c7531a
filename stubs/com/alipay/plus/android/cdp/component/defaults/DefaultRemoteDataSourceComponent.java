// Stand-in for the CDP SDK's default remote source (not in the tree): the CDP content server can't
// be had, so every fetch fails and the callers take their failure path.
package com.alipay.plus.android.cdp.component.defaults;

import androidx.annotation.Nullable;

import com.alipay.plus.android.cdp.component.RemoteDataSourceComponent;
import com.alipay.plus.android.cdp.model.CdpSpaceInfo;

import java.util.Map;

public class DefaultRemoteDataSourceComponent implements RemoteDataSourceComponent {
    @Override
    public CdpSpaceInfo getSpaceInfo(String spaceCode, String userId, String locale, @Nullable Map<String, String> extendParam) throws Exception {
        throw new IllegalStateException("no CDP content server for space " + spaceCode);
    }
}
