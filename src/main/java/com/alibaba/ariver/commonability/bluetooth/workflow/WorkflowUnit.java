package com.alibaba.ariver.commonability.bluetooth.workflow;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.fastjson.JSONObject;

/** One step of a JS API's workflow: it may answer the call, and says whether the next step runs. */
public interface WorkflowUnit {
    boolean onNext();

    void onProcess(JSONObject json, BridgeCallback callback);
}
