// Stand-in for the ACS plugin's launchable group (proprietary, not in the tree): the items under one group code.
package com.iap.ac.android.acs.plugin.biz.region.stageinfo.repository.outter;

import java.util.ArrayList;
import java.util.List;

public class LaunchableGroup {
    public String groupCode;
    public List<Object> launchableItems = new ArrayList<>();
}
