package com.alibaba.ariver.commonability.core.service.sensor;

import android.content.Context;

import com.alibaba.ariver.commonability.core.adapter.Callback;
import com.alibaba.fastjson.JSONObject;

/**
 * One sensor a JS API listens to: made with its alias and the page's options, then registered
 * with the callback that gets its readings, unregistered and destroyed.
 */
public abstract class SensorService {
    public abstract void onCreate(String alias, Context context, JSONObject jsonObject);

    public abstract void onDestroy();

    public abstract void register(Callback callback);

    public abstract void unregister();
}
