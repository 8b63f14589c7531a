// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.app.api.ui.tabbar.model;

/** One tab: the launch-params tag is the url hash of the tab's page. */
public class TabBarItemModel {
    private String launchParamsTag;

    public String getLaunchParamsTag() {
        return launchParamsTag;
    }

    public void setLaunchParamsTag(String launchParamsTag) {
        this.launchParamsTag = launchParamsTag;
    }
}
