/*
 * Holds an ordered list of intercepting units and one bridge callback, and runs the units one at a
 * time when triggered.
 */
package com.alibaba.ariver.commonability.core.workflow;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;

import java.util.ArrayList;
import java.util.List;

/** Runs its units in order for one call; the first that intercepts answers and ends it. */
public class Workflow {
    private final BridgeCallback callback;
    private final List<InterceptWorkflowUnit> units = new ArrayList<>();

    private Workflow(BridgeCallback callback) {
        this.callback = callback;
    }

    public static Workflow create(BridgeCallback callback) {
        return new Workflow(callback);
    }

    public Workflow addUnit(InterceptWorkflowUnit unit) {
        units.add(unit);
        return this;
    }

    public void onTrigger() {
        for (InterceptWorkflowUnit unit : units) {
            // An intercepting unit answers through onError, and no later unit runs, not even its
            // own onProcess. With no units, nothing is answered.
            if (unit.onIntercept()) {
                unit.onError(callback);
                return;
            }
            unit.onProcess(callback);
        }
    }
}
