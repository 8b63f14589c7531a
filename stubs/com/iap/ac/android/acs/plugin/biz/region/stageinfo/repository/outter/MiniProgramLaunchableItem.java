// Stand-in for the ACS plugin's mini-program launchable item (proprietary, not in the tree).
package com.iap.ac.android.acs.plugin.biz.region.stageinfo.repository.outter;

public class MiniProgramLaunchableItem {
    public String identifier;
    public String iconURL;
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
