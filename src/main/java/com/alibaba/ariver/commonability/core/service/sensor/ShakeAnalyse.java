/*
 * Gathers diagnostics for one shake session and sends them as a single monitor event. Sensor
 * helpers set the support and callback flags, and firstTrigger records which sensor fired first.
 * report then classifies the session through reportSupport, reportNoCallback and reportNoTrigger
 * in that order, falling through to reportTrigger when a trigger occurred. Every step writes into
 * the one extraData map, whose entries persist across calls unless overwritten.
 */
package com.alibaba.ariver.commonability.core.service.sensor;

import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class ShakeAnalyse {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_ACC = 1;
    public static final int TYPE_GYR = 2;
    /**
     * setBizType yields only TYPE_ACC or TYPE_BOTH; TYPE_GYR appears here only as firstType.
     */
    public static final int TYPE_BOTH = 3;

    /** 业务相关 **/
    public int bizType = TYPE_NONE;
    // 启动type：0：无 1：加速度 2：陀螺仪 3：都启动了
    public int mSubType;
    // 是否开启了陀螺仪
    public boolean isGyroScopeRegistered = false;
    //appId
    public String appId;

    /** 异常相关 **/
    public boolean isFirst = true;
    public int firstType = TYPE_NONE;
    public long firstTime = 0;
    public long consuming;
    /**
     * maxValue and consuming are set by report just before the no-trigger check.
     */
    public double maxValue;
    public boolean supportAcc = false;
    public boolean supportGyr = false;
    public boolean isAccCallback = false;
    public boolean isGyrCallback = false;
    public boolean isAccTrigger = false;
    public boolean isGyrTrigger = false;
    /**
     * JSON array text of the gyroscope values, filled only when the gyroscope is registered.
     */
    public String maxAngularValue;
    private int mAccTriggerCount;
    private int mGyrTriggerCount;
    /**
     * minSpeed and minAngular are copied from report arguments only when a trigger occurred, and
     * reportTrigger reads them.
     */
    private double minSpeed;
    private double minAngular;

    private Map<String,String> extraData = new HashMap<>();

    /**
     * report checks this for null and then sends nothing.
     */
    private RVMonitor monitor = RVProxy.get(RVMonitor.class);

    /**
     * True when neither sensor is supported; the event is then tagged startListener.
     */
    public boolean reportSupport() {
        if(!supportAcc && !supportGyr) {
            extraData.put("seedId","startListener");
            extraData.put("bizType",String.valueOf(this.bizType));
            return true;
        }
        return false;
    }

    /**
     * Tags the event noArriver when neither sensor triggered; the angular value is added only when
     * the gyroscope is registered.
     */
    public boolean reportNoTrigger() {
        if(!isAccTrigger && !isGyrTrigger) {
            extraData.put("seedId", "noArriver");
            extraData.put("consuming",String.valueOf(this.consuming));
            extraData.put("maxValue",String.valueOf(this.maxValue));
            extraData.put("bizType",String.valueOf(this.bizType));
            if(isGyroScopeRegistered) {
                extraData.put("maxAngluarValue",this.maxAngularValue);
            }
            return true;
        }
        return false;
    }

    public boolean reportNoCallback() {
        if(!isAccCallback && !isGyrCallback) {
            extraData.put("seedId", "noCallback");
            extraData.put("bizType",String.valueOf(this.bizType));
            return true;
        }
        return false;
    }

    public void reportTrigger() {
        extraData.put("seedId", "valid");
        extraData.put("firstTime",String.valueOf(this.firstTime));
        // A zero count reports 0 rather than the stored minimum.
        if(this.mAccTriggerCount == 0) {
            extraData.put("accValues","0");
        }else {
            extraData.put("accValues",String.valueOf(this.minSpeed));
        }
        extraData.put("accCount",String.valueOf(this.mAccTriggerCount));
        extraData.put("firstType",String.valueOf(this.firstType));
        extraData.put("bizType",String.valueOf(this.bizType));
        if(isGyroScopeRegistered) {
            if(this.mGyrTriggerCount == 0) {
                extraData.put("gryValues","0");
            }else {
                extraData.put("gryValues",String.valueOf(this.minAngular));
            }
            extraData.put("gryCount",String.valueOf(this.mGyrTriggerCount));
        }
    }

    /**
     * Each early return sends the event with the first classification reached, so later steps run
     * only when earlier checks passed. consuming is wall time since accTime: an accTime 1000 ms
     * before now gives 1000.
     */
    public void report(double maxValue , long accTime,
                       double[] gyrValues,int accCount,
                       int gyrCount,double minSpeed,
                       double minAngular) {
        if (monitor == null) {
            return;
        }
        //1、设置业务相关属性
        setBizType();
        extraData.put("appId",appId);
        extraData.put("subType",String.valueOf(mSubType));
        //2、是否启动加速度和陀螺仪
        if(reportSupport()) {
            monitor.event("1010757", "tinyapp-monitor", 1, extraData);
            return;
        }
        //3、是否接收到了加速度 或者 陀螺仪回调
        if(reportNoCallback()) {
            monitor.event("1010757", "tinyapp-monitor", 1, extraData);
            return;
        }
        //4、回调了但是没有触发
        this.maxValue = maxValue;
        this.consuming = System.currentTimeMillis() - accTime;

        // Set before reportNoTrigger so that branch can include it.
        if(isGyroScopeRegistered) {
            this.maxAngularValue = JSON.toJSONString(gyrValues);
        }

        if(reportNoTrigger()) {
            monitor.event("1010757", "tinyapp-monitor", 1, extraData);
            return;
        }

        //5、触发解析
        this.mAccTriggerCount = accCount;
        this.minSpeed = minSpeed;
        if(isGyroScopeRegistered) {
            this.mGyrTriggerCount = gyrCount;
            this.minAngular = minAngular;
        }
        reportTrigger();
        monitor.event("1010757", "tinyapp-monitor", 1, extraData);
    }

    /**
     * Only the first call counts. A type other than TYPE_ACC or TYPE_GYR still sets firstTime and
     * ends first-call tracking, without setting a trigger flag.
     */
    public void firstTrigger(int type , long time) {
        if(isFirst) {
            isFirst = false;
            this.firstTime = time;
            if(type == ShakeAnalyse.TYPE_ACC) {
                isAccTrigger = true;
                firstType = ShakeAnalyse.TYPE_ACC;
            }else if(type == ShakeAnalyse.TYPE_GYR) {
                isGyrTrigger = true;
                firstType = ShakeAnalyse.TYPE_GYR;
            }
        }
    }

    /**
     * Called at the start of report, so bizType reflects the gyroscope state at report time.
     */
    public void setBizType() {
        if(isGyroScopeRegistered){
            this.bizType = ShakeAnalyse.TYPE_BOTH;
        }else {
            this.bizType = ShakeAnalyse.TYPE_ACC;
        }
    }

    public void setGyrState(boolean isGyroScopeRegistered) {
        this.isGyroScopeRegistered = isGyroScopeRegistered;
    }

    public void setSubType(int subType) {
        this.mSubType = subType;
    }
}
