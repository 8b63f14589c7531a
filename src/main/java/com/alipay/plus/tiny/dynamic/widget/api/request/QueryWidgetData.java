/*
 * Request for one widget by position and language; forceRequestRemote is a nullable Boolean whose
 * getter maps null to false, so leaving it unset allows cached data.
 */
package com.alipay.plus.tiny.dynamic.widget.api.request;

import com.alibaba.fastjson.JSONObject;

public class QueryWidgetData {
    public String        positionId;
    public String        languageCode;
    public JSONObject    extParams;
    private Boolean      forceRequestRemote;

    public Boolean isForceRequestRemote() {
        return forceRequestRemote != null && forceRequestRemote;
    }

    public void setForceRequestRemote(Boolean forceRequestRemote) {
        this.forceRequestRemote = forceRequestRemote;
    }
}
