package com.alibaba.ariver.commonability.bluetooth.workflow;

/** A step after which the workflow goes on unless it says otherwise. */
public abstract class SimpleWorkflowUnit implements WorkflowUnit {
    @Override
    public boolean onNext() {
        return true;
    }
}
