/*
 * Detects a shake gesture from accelerometer readings and reports it through the callback.
 * Thresholds come from the JSON config and are then replaced by the "ta_shake_sensitivity" remote
 * setting when that setting exists. After register attaches the listener, a sensor event is
 * dropped unless at least mInterval milliseconds have passed since the last accepted one. Accepted
 * events go to isShake, which turns the reading into a speed and counts fast readings until the
 * count limit is passed. The counters, speed extremes and last update time are shared fields
 * changed from those listener callbacks.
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
import com.alibaba.fastjson.JSONObject;

public class AccShakeHelper implements ShakeHelperInterface {

    private static String TAG = "AccShakeHelper";

    private Callback mCallback;

    private Context mContext;

    private double mMaxSpeed;
    /**
     * Starts at the largest double so the first speed at or above the threshold replaces it
     * through Math.min.
     */
    private double mMinSpeed = Double.MAX_VALUE;
    private double mTriggerSpeed;
    private SamplingCollection mSamplingCollection;

    private float mInterval;

    private long mLastUpdateTime;

    private boolean mIsAccCallback;

    private double mSpeedThreshold;
    private double mMinimumThreshold;
    private int mCountsLimited;
    private int mShakeCounts = 0;

    /**
     * Highest speed seen among readings below the trigger threshold; faster readings never update
     * it.
     */
    public double getMaxSpeed() {
        return mMaxSpeed;
    }

    /**
     * Lowest speed among readings at or above the threshold; stays at Double.MAX_VALUE until one
     * arrives.
     */
    public double getMinSpeed() {
        return mMinSpeed;
    }

    /**
     * True once isShake has run at least once.
     */
    public boolean isAccCallback() {
        return mIsAccCallback;
    }

    private SensorValues mSensorValues;

    public AccShakeHelper(JSONObject config, Callback callback) {
        mSamplingCollection = new SamplingCollection();
        mSensorValues = new SensorValues();
        // Config values are read as integers with defaults of 600, 1, 400 and 100 ms, and
        // initTriggerValue runs afterwards so the remote setting can override them.
        mSpeedThreshold = CommonUtils.getInt(config, "speedThreshold", 600);
        mCountsLimited = CommonUtils.getInt(config, "countsLimited", 1);
        mMinimumThreshold = CommonUtils.getInt(config, "minimumThreshold", 400);
        mInterval = CommonUtils.getInt(config, "interval", 100);
        mCallback = callback;
        initTriggerValue();
        RVLogger.d(TAG, "speedThreshold:" + mSpeedThreshold + "  countsLimited:" + mCountsLimited + "  minimumThreshold:" + mMinimumThreshold + "  interval:" + String.valueOf(mInterval));
    }

    private void initTriggerValue() {
        SensorSensitivity sensorSensitivity = ConfigService.get("ta_shake_sensitivity", SensorSensitivity.class);
        if (null != sensorSensitivity) {
            // A non-positive remote field falls back to the built-in default rather than to the
            // config value, e.g. a remote interval of 0 gives 100 even if the config asked for
            // 200.
            mInterval = sensorSensitivity.interval > 0 ? (float) sensorSensitivity.interval : 100.0f;
            mSpeedThreshold = sensorSensitivity.speedThreshold > 0 ? sensorSensitivity.speedThreshold : 600.0d;
            mCountsLimited = sensorSensitivity.shakeCount > 0 ? sensorSensitivity.shakeCount : 1;
            mMinimumThreshold = sensorSensitivity.minimumThreshold > 0 ? sensorSensitivity.minimumThreshold : 400.0d;
        }
    }

    @Override
    public boolean isShake(SensorEvent event, long duration) {
        double speed = mSensorValues.calculateSpeed(event, duration);

        if (!mIsAccCallback) {
            mIsAccCallback = true;
        }

        // 速度小于设定值，直接返回false
        if (speed < mSpeedThreshold) {
            // Slow readings leave mShakeCounts unchanged, so the fast readings that lead to a
            // trigger need not be consecutive.
            mMaxSpeed = Math.max(speed, mMaxSpeed);
            return false;
        }
        mMinSpeed = Math.min(mMinSpeed, speed);
        // 速度大于设定值，且计数小于设定值，只计数
        if (mShakeCounts < mCountsLimited) {
            // With countsLimited 1, the first fast reading raises the count from 0 to 1 and
            // returns false, and the second finds 1 not below 1 and triggers, so a trigger needs
            // countsLimited plus one fast readings.
            mShakeCounts++;
            RVLogger.d(TAG, "normal speed:" + speed + "，countsLimited" + mShakeCounts);
            return false;
        }
        // 速度与计数都大于设定值，触发，统计速度，返回true
        mTriggerSpeed = speed;
        //开始收集数据
        mSamplingCollection.add((int) speed);
        mShakeCounts = 0;
        return true;
    }

    private boolean isRegister = false;

    @Override
    public boolean register(Context context, int delay) {
        // A repeated call returns true without registering the listener again.
        if (isRegister) {
            return true;
        }
        isRegister = true;
        mContext = context;
        if (mContext == null) {
            return false;
        } else {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            boolean result = sensorManager.registerListener(mSensorEventListener, sensor, delay);
            RVLogger.d(TAG, "register acc success:" + String.valueOf(result));
            return result;
        }
    }

    @Override
    public void unregister() {
        if (!isRegister) {
            return;
        }
        // Clearing the flag lets a later register call attach the listener again.
        isRegister = false;

        if (mContext != null) {
            SensorManager sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
            sensorManager.unregisterListener(mSensorEventListener);
        }
    }

    SensorEventListener mSensorEventListener = new SensorEventListener() {

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            long currentUpdateTime = System.currentTimeMillis();
            // On the first event mLastUpdateTime is 0, so the gap equals the whole clock value and
            // the event passes the interval check.
            long timeInterval = currentUpdateTime - mLastUpdateTime;
            if (timeInterval < mInterval) {
                return;
            }
            // The accepted gap is the duration handed to calculateSpeed, so speed is measured over
            // the time since the previous accepted reading.
            mLastUpdateTime = currentUpdateTime;

            // Reaching here means isShake returned true, which happens only once mShakeCounts has
            // reached mCountsLimited; the counter is then reset, so the count must be reached again
            // before the next trigger.
            if (isShake(event, timeInterval)) {
                mCallback.onTrigger(null, 1);
            }
        }
    };
}
