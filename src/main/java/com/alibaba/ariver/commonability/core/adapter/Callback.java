package com.alibaba.ariver.commonability.core.adapter;

import com.alibaba.fastjson.JSONObject;

/** Receives a sensor service's readings: the data and what kind of trigger it is. */
public interface Callback {
    void onTrigger(JSONObject data, int type);
}
