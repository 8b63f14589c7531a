// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.engine.api.bridge.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.fastjson.JSONObject;

/** What a bridge action knows about the page that called it. */
public interface ApiContext {
    Activity getActivity();

    String getAppId();

    Context getAppContext();

    String getSourceProcess();

    String getBizType();

    void setBizType(String bizType);

    void callBridgeApi(NativeCallContext<?> callContext, SendToNativeCallback callback, boolean priority);

    Resource getContent(String name);

    Bundle getStartParams();

    int getRenderId();

    int getPageId();

    void startActivity(Intent intent);

    String getBridgeId();

    Render getRender();

    String getPluginId();

    View getInternalView();

    boolean isFromRemote();

    void sendEvent(String eventName, JSONObject params, SendToRenderCallback sendToPageCallback);
}
