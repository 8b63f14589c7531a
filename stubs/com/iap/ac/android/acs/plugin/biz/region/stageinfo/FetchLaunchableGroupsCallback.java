// Stand-in for the ACS plugin's launchable-group callback (proprietary, not in the tree).
package com.iap.ac.android.acs.plugin.biz.region.stageinfo;

public interface FetchLaunchableGroupsCallback<T> {
    void onFailure(String errorCode, String message);

    void onResponse(T result);
}
