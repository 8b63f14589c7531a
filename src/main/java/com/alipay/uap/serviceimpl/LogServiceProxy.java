/*
 * Forwards behaviour events to the aplog LoggerFactory. The logger is set up from the application
 * context in install or onCreate, and logBehavior wraps each event in a BehaviourLog that is
 * appended to the log context.
 */
package com.alipay.uap.serviceimpl;

import android.app.Application;
import android.content.Context;

import com.alipay.iap.android.aplog.core.LoggerFactory;
import com.alipay.iap.android.aplog.log.behavior.BehaviourLog;
import com.alipay.uap.service.BioServiceManager;
import com.alipay.uap.service.local.monitorlog.MonitorLogService;

import java.util.HashMap;

/**
 * 底层日志接管的类
 */
public class LogServiceProxy extends MonitorLogService {

    private int mSequenceId;

    @Override
    public void install(Context context) {
        if (context != null) {
            LoggerFactory.init((Application) context.getApplicationContext());
        }
    }

    @Override
    public void logBehavior(String appId, HashMap<String, String> params) {
        // The counter belongs to the instance and is never reset, so the first logged event gets
        // sequenceId 1, the next 2, and so on.
        mSequenceId++;
        BehaviourLog bLog = new BehaviourLog();
        bLog.setSeedID(appId);
        bLog.setBizType("drabelio");
        // The extra keys are written into the caller's own map, so params must be non-null, and
        // any existing sequenceId, buildVersion or verifyId entries are replaced.
        params.put("sequenceId", String.valueOf(mSequenceId));
        params.put("buildVersion", "1.0");
        params.put("verifyId", BioServiceManager.getCurrentInstance().getVerifyId());
        bLog.putAllExtParam(params);
        LoggerFactory.getLogContext().appendLog(bLog);
    }

    @Override
    public void onCreate(BioServiceManager node) {
        super.onCreate(node);
        if (node != null && node.getBioApplicationContext() != null) {
            Context context = node.getBioApplicationContext();
            LoggerFactory.init((Application) context);
        }
    }
}
