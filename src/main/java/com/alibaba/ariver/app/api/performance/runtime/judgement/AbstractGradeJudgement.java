/*
 * Base for the grade judgements: each subclass produces a raw level string through invoke, maps it
 * to a RuntimeEnvironmentType and names its GradeStrategy. levelConversion is the shared mapping
 * from "high", "medium" and "low", and getRuntimeEnvironmentProxy lazily creates a reflectively
 * loaded proxy that several subclasses query. Listeners are only held in a list here; nothing in
 * this class notifies them.
 */
package com.alibaba.ariver.app.api.performance.runtime.judgement;

import com.alibaba.ariver.app.api.performance.DLog;
import com.alibaba.ariver.app.api.performance.RuntimeEnvironmentType;
import com.alibaba.ariver.app.api.performance.runtime.GradeStrategy;
import com.alibaba.ariver.app.api.performance.runtime.RuntimeEnvironmentListener;
import com.alibaba.ariver.app.api.performance.runtime.RuntimeEnvironmentProxy;

import java.util.ArrayList;

public abstract class AbstractGradeJudgement {

    private final static String TAG = "AbstractGradeJudgement";

    /**
     * Listeners are kept in insertion order with duplicates allowed, and
     * getRuntimeEnvironmentChangeListeners hands out this live list.
     */
    protected ArrayList<RuntimeEnvironmentListener> mRuntimeEnvironmentListenerList = new ArrayList<>();

    public abstract String invoke();

    public abstract RuntimeEnvironmentType getRuntimeEnvironmentType();

    public abstract GradeStrategy gradeStrategy();


    /**
     * "medium" maps to NORMAL, and any unmatched string, including "", maps to UNKNOW; a null
     * level throws NullPointerException from the string switch.
     */
    protected RuntimeEnvironmentType levelConversion(String level) {
        switch (level) {
            case "medium":
                return RuntimeEnvironmentType.NORMAL;
            case "high":
                return RuntimeEnvironmentType.HIGH;
            case "low":
                return RuntimeEnvironmentType.LOW;
            default:
                break;
        }
        return RuntimeEnvironmentType.UNKNOW;
    }

    public void addEnvironmentStateChangeListener(RuntimeEnvironmentListener runtimeEnvironmentListener) {
        mRuntimeEnvironmentListenerList.add(runtimeEnvironmentListener);
    }

    public ArrayList<RuntimeEnvironmentListener> getRuntimeEnvironmentChangeListeners() {
        return mRuntimeEnvironmentListenerList;
    }

    private RuntimeEnvironmentProxy mRuntimeEnvironmentProxy;

    /**
     * Cached once created; if loading or instantiation fails, null is returned and the next call
     * tries again, so callers must catch failures when using the result.
     */
    public RuntimeEnvironmentProxy getRuntimeEnvironmentProxy() {
        if (null != mRuntimeEnvironmentProxy) {
            DLog.d(TAG, "mRuntimeEnvironmentProxy not null,return");
            return mRuntimeEnvironmentProxy;
        }

        try {
            Class clazz = Class.forName("com.alipay.mobile.nebulax.integration.base.performance.RuntimeEnvironmentProxyImpl");
            mRuntimeEnvironmentProxy = (RuntimeEnvironmentProxy) clazz.newInstance();
            DLog.d(TAG, "mRuntimeEnvironmentProxy:" + mRuntimeEnvironmentProxy);
            return mRuntimeEnvironmentProxy;
        } catch (Throwable e) {
            DLog.e(TAG, "getRuntimeEnvironmentProxy error", e);
        }

        return null;
    }

    public String getValue() {
        return "";
    }
}
