// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.app.api.ui.tabbar.model;

import java.util.List;

/** An app's tab bar as its config describes it. */
public class TabBarModel {
    private List<TabBarItemModel> items;

    public List<TabBarItemModel> getItems() {
        return items;
    }

    public void setItems(List<TabBarItemModel> items) {
        this.items = items;
    }
}
