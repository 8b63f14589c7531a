/*
 * Detects a shake from gyroscope readings. onCreate loads the counting thresholds from the
 * caller's parameters and then from a config override. register attaches a caller-supplied
 * listener to the default gyroscope once. isShakeOnGyroscope takes each reading's SensorValues,
 * counts over-threshold samples and reports a trigger. Sensor support and callback arrival are
 * written into the shared ShakeAnalyse, while maxAngular and minAngular stay public for the caller
 * to report. register reads mContext, so it has to run after onCreate and before onDestroy.
 */
package com.alibaba.ariver.commonability.core.service.sensor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.alibaba.ariver.commonability.core.adapter.Callback;
import com.alibaba.ariver.commonability.core.util.CommonUtils;
import com.alibaba.ariver.commonability.core.util.ConfigService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class GyroscopeShakeHelper  {

    private static final String TAG = "GyroscopeShakeHelper";

    private Context mContext;
    private String mAlias;
    /**
     * Count of over-threshold samples since the last trigger; calm samples do not reset it.
     */
    private int mAngularShakeCounts = 0;
    // 陀螺仪最小摇一摇次数
    private int mAngularCountsLimited;
    // 陀螺仪最小摇一摇速度
    private int mMinAngularSpeed;
    // 是否开启了Gyroscope
    private boolean isGyroscopeRegister = true;
    // 注册监听只能执行一次
    private boolean hasRegistered;

    // 未触发时的最大角速度值、触发时的最小角速度值
    public volatile double[] maxAngular = new double[3];
    public double minAngular = Double.MAX_VALUE;

    public boolean isRegister(){
        return isGyroscopeRegister;
    }

    /**
     * A sample counts when any axis delta exceeds mMinAngularSpeed; deltas are signed, so only
     * rises are compared. The trigger fires on the strong sample after the counter reaches
     * mAngularCountsLimited: with the default limit 1, the first strong sample moves the count
     * from 0 to 1 and returns false, and the second resets it and returns true.
     */
    public boolean isShakeOnGyroscope(final SensorValues gyroscopeSensorValues, final ShakeAnalyse shakeAnalyse) {
        if(!shakeAnalyse.isGyrCallback) {
            shakeAnalyse.isGyrCallback = true;
        }
        if (gyroscopeSensorValues.deltaX > mMinAngularSpeed
                || gyroscopeSensorValues.deltaY > mMinAngularSpeed
                || gyroscopeSensorValues.deltaZ > mMinAngularSpeed) {
            // Largest axis delta of this strong sample; minAngular keeps the smallest such peak
            // seen.
            double temp = Math.max(Math.max(gyroscopeSensorValues.deltaX, gyroscopeSensorValues.deltaY), gyroscopeSensorValues.deltaZ);
            minAngular = Math.min(minAngular, temp);
            if (mAngularShakeCounts < mAngularCountsLimited) {
                mAngularShakeCounts++;
            } else {
                // 置零,已触发
                mAngularShakeCounts = 0;
                return true;
            }
        } else {
            // 记录最大角速度值
            maxAngular[0] = Math.max(maxAngular[0], gyroscopeSensorValues.deltaX);
            maxAngular[1] = Math.max(maxAngular[1], gyroscopeSensorValues.deltaY);
            maxAngular[2] = Math.max(maxAngular[2], gyroscopeSensorValues.deltaZ);
        }

        return false;
    }

    public void onCreate(String alias, Context context, JSONObject param) {
        RVLogger.d(TAG, "onCreate");
        this.mAlias = alias;
        this.mContext = context;
        isGyroscopeRegister = true;

        // Caller parameters come first, defaulting to 1 sample and speed 10.
        mAngularCountsLimited = CommonUtils.getInt(param, "angularCountsLimited", 1);
        mMinAngularSpeed = CommonUtils.getInt(param, "minAngularSpeed", 10);

        String configStr = ConfigService.getString("ta_sensor_angular_sensitivity", null);
        // A parseable config string replaces both values, and a key missing there falls back to 1
        // or 10 rather than to the parameter value: param minAngularSpeed 20 with config
        // angularCountsLimited 3 ends at speed 10.
        if (configStr != null) {
            JSONObject configJson = JSON.parseObject(configStr);
            if (configJson != null) {
                mAngularCountsLimited = configJson.getInteger("angularCountsLimited") != null ?
                        configJson.getInteger("angularCountsLimited") : 1;
                mMinAngularSpeed = configJson.getInteger("minAngularSpeed") != null ?
                        configJson.getInteger("minAngularSpeed") : 10;
            }
        }

    }

    public void onDestroy() {
        RVLogger.d(TAG, "onDestroy");
        this.mContext = null;
    }

    public void register(Callback callback, SensorEventListener sensorListener, ShakeAnalyse shakeAnalyse) {

        // hasRegistered turns repeated calls into no-ops until unregister clears it.
        if (hasRegistered) {
            return;
        }
        hasRegistered = true;

        boolean supportGyroscope = mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE);
        SensorManager sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        shakeAnalyse.supportGyr = supportGyroscope;
        if(!supportGyroscope) {
            isGyroscopeRegister = false;
        }
        // supportGyr, first set from the feature flag, is overwritten by the registration result,
        // so it ends true only if registerListener succeeds.
        Sensor gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        shakeAnalyse.supportGyr = sensorManager.registerListener(sensorListener, gyroscopeSensor, SensorManager.SENSOR_DELAY_NORMAL);
        if(!shakeAnalyse.supportGyr) {
            sensorManager.unregisterListener(sensorListener, gyroscopeSensor);
            isGyroscopeRegister = false;
        }
    }

    /**
     * Only resets the flag so register can run again; this method makes no SensorManager call.
     */
    public void unregister() {
        if (!hasRegistered) {
            return;
        }
        hasRegistered = false;
    }
}
