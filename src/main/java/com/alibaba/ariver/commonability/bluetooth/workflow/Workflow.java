package com.alibaba.ariver.commonability.bluetooth.workflow;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Runs a JS API's steps in order on one response object, stopping at the first that answers with an error. */
public class Workflow {
    private static final String TAG = "CommonAbility#Workflow";
    private final BridgeCallback callback;
    private final List<WorkflowUnit> units = new ArrayList<>();
    private String api;

    private Workflow(BridgeCallback callback) {
        this.callback = callback;
    }

    public static Workflow create(BridgeCallback callback) {
        return new Workflow(callback);
    }

    /** Names the call in the log: the app, the API and what the page sent. */
    public Workflow analyse(String appId, JSONObject params, String api) {
        this.api = api;
        RVLogger.d(TAG, appId + " " + api + " " + params);
        return this;
    }

    public Workflow addUnit(WorkflowUnit unit) {
        units.add(unit);
        return this;
    }

    public void onTrigger() {
        JSONObject json = new JSONObject();
        for (WorkflowUnit unit : units) {
            unit.onProcess(json, callback);
            if (!unit.onNext()) {
                RVLogger.d(TAG, api + " stopped");
                return;
            }
        }
    }
}
