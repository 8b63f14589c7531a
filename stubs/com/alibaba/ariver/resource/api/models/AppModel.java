// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.resource.api.models;

import com.alibaba.fastjson.JSONObject;

/** Description of a mini app: its extendInfos hold the merchant settings. */
public class AppModel {
    private JSONObject extendInfos = new JSONObject();
    private AppInfoModel appInfoModel = new AppInfoModel();

    public AppInfoModel getAppInfoModel() {
        return appInfoModel;
    }

    public void setAppInfoModel(AppInfoModel appInfoModel) {
        this.appInfoModel = appInfoModel;
    }

    public JSONObject getExtendInfos() {
        return extendInfos;
    }

    public void setExtendInfos(JSONObject extendInfos) {
        this.extendInfos = extendInfos;
    }
}
