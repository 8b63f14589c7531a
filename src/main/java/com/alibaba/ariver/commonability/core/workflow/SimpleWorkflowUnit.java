/*
 * A Workflow unit that never intercepts, so it always reaches onProcess; its onError does nothing.
 */
package com.alibaba.ariver.commonability.core.workflow;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;

/** A step of a Workflow that always runs. */
public abstract class SimpleWorkflowUnit extends InterceptWorkflowUnit {

    @Override
    protected boolean onIntercept() {
        return false;
    }

    @Override
    public void onError(BridgeCallback callback) {
    }

    /**
     * Re-declared abstract so that every subclass must supply the step's work.
     */
    @Override
    public abstract void onProcess(BridgeCallback callback);
}
