// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.app.api.model;

import com.alibaba.fastjson.JSONObject;

/** A mini app's config (its app.json) that the container keeps as the app's data: its per-page launch params. */
public class AppConfigModel {
    private JSONObject pageLaunchParams;

    public JSONObject getPageLaunchParams() {
        return pageLaunchParams;
    }
}
