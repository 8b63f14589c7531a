/*
 * Gives fingerprint tasks a shared frame. beforeExecute clears the FlowTracer singleton and tags
 * it with the request's scene, session id and mode. afterExecute stores the total elapsed time,
 * uploads the trace and clears it. Subclasses implement execute and report through callback,
 * choosing the response type through getResponseType. executeCommand passes the request data to
 * the IProcessor and turns its status into a response, so the applet, bizName and processor must
 * be set before execute runs.
 */
package com.zenletra.kmfp.finger;

import android.content.Context;

import com.zenletra.core.env.enviorment.EnvironmentCompat;
import com.zenletra.core.env.logger.Logger;
import com.zenletra.core.framework.applet.IApplet;
import com.zenletra.core.framework.engine.BaseTask;
import com.zenletra.core.framework.entity.BaseResponse;
import com.zenletra.core.framework.entity.FingerRequest;
import com.zenletra.core.framework.entity.FingerResponse;
import com.zenletra.core.framework.trace.FlowTracer;
import com.zenletra.core.protocol.constants.TaResultType;

public abstract class FingerBaseTask extends BaseTask<FingerRequest, FingerResponse> {
    private static final String logTag = "FingerBaseTask";

    /**
     * Two minutes; FingerAuthTask uses it as its wait for a fingerprint result.
     */
    protected static final int defaultTimeoutMillis = 120 * 1000;
    protected Context context = EnvironmentCompat.getInstance().getContext();
    /**
     * Set in beforeExecute and read in afterExecute to work out the total time cost.
     */
    private long startTimeMillis;

    protected IApplet applet;
    protected String bizName;
    protected IProcessor processor;

    protected void callback(int callbackCode) {
        // Pairs a bare result code with the subclass's current response type, so failure paths
        // need only the code.
        callback(new FingerResponse(getResponseType(), callbackCode));
    }


    @Override
    protected void beforeExecute() {
        super.beforeExecute();
        //        0.记录开始时间
        startTimeMillis = System.currentTimeMillis();
//        1.清Trace
        FlowTracer.getInstance().clear();
        FlowTracer.getInstance().setRequestType(((FingerRequest) request).scene);
        FlowTracer.getInstance().setVerifyId(((FingerRequest) request).sessionId);
        FlowTracer.getInstance().setProtocolType(((FingerRequest) request).mode);
    }

    @Override
    protected void afterExecute() {
        super.afterExecute();
        long timeNow = System.currentTimeMillis();

        // The long difference is cast to int milliseconds for the tracer.
        FlowTracer.getInstance().setTotalTimeCost((int) (timeNow - startTimeMillis));
        //上传统计日志
        FlowTracer.getInstance().upload();
        FlowTracer.getInstance().clear();
    }

    public BaseResponse createEmptyResponse() {
        return new FingerResponse();
    }

    /**
     * Forwards the task's request data to the processor; status 0 is reported as 100 with the
     * processor data, and anything else once as 101 with the processor status.
     */
    protected void executeCommand(FingerRequest request, int param) throws Exception {
        long timeBeforeTA = System.currentTimeMillis();

        // The scene comes from the argument but the data comes from the task's own request field;
        // extData is always null.
        TaResultType taResult
                = processor.processCommand(request.scene, ((FingerRequest) this.request).data, param, null);
        Logger.d(logTag, "executeCommand:status:" + TaResultType.getStatusStringIFAA2(taResult.getStatus()));
        if (taResult.getStatus() == 0) {
            FlowTracer.getInstance().trace("processor", "success");
            callback(new FingerResponse(getResponseType(), 100, taResult.getData()));
        } else {
            FlowTracer.getInstance().trace("processor", "failed code:" + taResult.getStatus());
            // The TA time cost is measured and stored only on the failure branch.
            int timeCost = (int) (System.currentTimeMillis() - timeBeforeTA);
            FlowTracer.getInstance().setTaTimeCost(timeCost);
            callback(new FingerResponse(getResponseType(), 101, taResult.getStatus()));
        }
    }

    public void setProcessor(IProcessor processor) {
        this.processor = processor;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public void setApplet(IApplet applet) {
        this.applet = applet;
    }


}
