// Stand-in for the ACS SDK's operation manager (proprietary, not in the tree). The ACS service
// that serves launchable groups can't be reached from here: every fetch fails, and callers fall
// back to what they have cached.
package com.iap.ac.android.biz;

import com.iap.ac.android.acs.plugin.biz.region.stageinfo.FetchLaunchableGroupsCallback;
import com.iap.ac.android.acs.plugin.biz.region.stageinfo.repository.outter.LaunchableGroup;

import java.util.List;
import java.util.Map;

public final class OperationManager {
    private OperationManager() {
    }

    public static void fetchLaunchableGroupsWithCodes(List<String> groupCodes,
            FetchLaunchableGroupsCallback<Map<String, LaunchableGroup>> callback) {
        if (callback != null) {
            callback.onFailure("SERVICE_UNAVAILABLE", "no ACS service for " + groupCodes);
        }
    }
}
