package com.alibaba.ariver.commonability.core.workflow;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;

/** A step of a Workflow that stops it, answering onError, when onIntercept says so. */
public abstract class InterceptWorkflowUnit {

    protected abstract boolean onIntercept();

    public abstract void onError(BridgeCallback callback);

    public void onProcess(BridgeCallback callback) {
    }
}
