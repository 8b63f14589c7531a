/*
 * Detects gyroscope shakes for ShakeHelperInterface callers by registering its own listener on the
 * default gyroscope and calling the Callback with code 2. The listener drops events within
 * mInterval ms of the last accepted one. The constructor reads thresholds from params, then lets
 * the "ta_sensor_angular_sensitivity" and "ta_shake_sensitivity" configs override them. Alongside
 * detection it records statistics for callers: per-axis peaks of non-triggering readings, the
 * smallest triggering value and whether any event arrived.
 */
package com.alibaba.ariver.commonability.core.service.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.alibaba.ariver.commonability.core.adapter.Callback;
import com.alibaba.ariver.commonability.core.util.CommonUtils;
import com.alibaba.ariver.commonability.core.util.ConfigService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class GyrShakeHelper implements ShakeHelperInterface {

    private static final String TAG = "GyrShakeHelper";
    private int mAngularCountsLimited;
    private int mMinAngularSpeed;
    private Context mContext;
    private boolean mIsRegister;
    /**
     * Only readings that did not trigger update these per-axis peaks, and getMaxAngular serialises
     * them as a JSON array.
     */
    public volatile double[] mMaxAngular = new double[3];
    /**
     * Holds the smallest triggering value, and it starts at Double.MAX_VALUE so the first trigger
     * replaces it.
     */
    public double mMinAngular = Double.MAX_VALUE;
    private boolean mIsGyrCallback;
    private SensorValues mSensorValues = new SensorValues();
    private double mTriggerSpeed;
    private Callback mCallback;

    private SamplingCollection mSamplingCollection = new SamplingCollection();
    private long mInterval = 100;
    private long mLastUpdateTime;

    public GyrShakeHelper(JSONObject params, Callback callback) {
        mAngularCountsLimited = CommonUtils.getInt(params, "angularCountsLimited", 1);
        mMinAngularSpeed = CommonUtils.getInt(params, "minAngularSpeed", 10);
        // The interval is read as whole milliseconds, with a default of 100.
        mInterval = (long) CommonUtils.getInt(params, "interval", 100);
        mCallback = callback;

        initTriggerValue();
        RVLogger.d(TAG, "angularCountsLimited:" + mAngularCountsLimited + "  minAngularSpeed:" + mMinAngularSpeed
                + "  interval:" + mInterval);
    }

    private void initTriggerValue() {
        String taShakeAngularSettings = ConfigService.getString("ta_sensor_angular_sensitivity", null);
        // Without the angular config string, the values from the constructor params stay.
        if (taShakeAngularSettings == null) {
            return;
        }
        JSONObject jsonObj = JSON.parseObject(taShakeAngularSettings);
        if (jsonObj == null) {
            return;
        }
        // A missing key reads as 0 and falls back to the default value.
        mAngularCountsLimited = jsonObj.getIntValue("angularCountsLimited") > 0
                ? jsonObj.getIntValue("angularCountsLimited") : 1;
        mMinAngularSpeed = jsonObj.getIntValue("minAngularSpeed") > 0
                ? jsonObj.getIntValue("minAngularSpeed") : 10;

        // This config sets the interval for both shake detectors. A non-positive value becomes 100
        // and replaces the value from params.
        SensorSensitivity sensitivity = ConfigService.get("ta_shake_sensitivity", SensorSensitivity.class);
        if (sensitivity != null) {
            mInterval = sensitivity.interval > 0 ? sensitivity.interval : 100;
        }
    }

    public String getMaxAngular() {
        return JSON.toJSONString(mMaxAngular);
    }

    public double getMinAngular() {
        return mMinAngular;
    }

    public boolean isGyrCallback() {
        return mIsGyrCallback;
    }

    @Override
    public boolean isShake(SensorEvent event, long during) {
        if (!mIsGyrCallback) {
            mIsGyrCallback = true;
        }
        mSensorValues.calculateAngular(event);
        // A reading triggers when any axis exceeds the minimum. With a minimum of 10, deltas (4,
        // 12, 7) give 12, which is sampled and stored as the trigger speed, and the method returns
        // true. Deltas (3, 5, 2) only raise the axis peaks.
        if (mSensorValues.deltaX > mMinAngularSpeed || mSensorValues.deltaY > mMinAngularSpeed
                || mSensorValues.deltaZ > mMinAngularSpeed) {
            double max =  Math.max(mSensorValues.deltaX, mSensorValues.deltaY);
            max = Math.max(mSensorValues.deltaZ, max);
            // The largest axis value is truncated to an int for the sampling collection.
            mSamplingCollection.add((int)max);
            mTriggerSpeed = max;
            mMinAngular = Math.min(mMinAngular, max);
            return true;
        }
        mMaxAngular[0] = Math.max(mMaxAngular[0], mSensorValues.deltaX);
        mMaxAngular[1] = Math.max(mMaxAngular[1], mSensorValues.deltaY);
        mMaxAngular[2] = Math.max(mMaxAngular[2], mSensorValues.deltaZ);
        return false;
    }

    @Override
    public boolean register(Context context,int frequency) {
        // A repeated call reports success without registering again.
        if (mIsRegister) {
            return true;
        }
        // The flag is set before the null check, so a null context returns false but leaves the
        // helper marked registered.
        mIsRegister = true;
        if (context == null) {
            return false;
        }
        mContext = context;
        SensorManager sensorManager = (SensorManager)mContext.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        boolean result = sensorManager.registerListener(mSensorEventListener, sensor, frequency);
        RVLogger.d(TAG, "register gyr success:" + result);
        return result;
    }

    SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            long now = System.currentTimeMillis();
            long during = now - mLastUpdateTime;
            // During is measured from the last accepted event, which can be any earlier gyroscope
            // event.
            if (during < mInterval) {
                return;
            }
            mLastUpdateTime = now;
            if (isShake(event, during)) {
                // Each shaking reading that passes the throttle fires once, with no count or
                // cooldown applied here.
                mCallback.onTrigger(null, 2);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    @Override
    public void unregister() {
        if (!mIsRegister) {
            return;
        }
        mIsRegister = false;
        // With no context stored there is no listener to remove, so only the flag is cleared.
        if (mContext == null) {
            return;
        }
        SensorManager sensorManager = (SensorManager)mContext.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.unregisterListener(mSensorEventListener);
    }
}
