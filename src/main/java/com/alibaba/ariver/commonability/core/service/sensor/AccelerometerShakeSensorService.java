/*
 * Detects shakes from the accelerometer, and optionally the gyroscope, and reports each detected
 * shake through the Callback with code 0. onCreate reads thresholds from the JSON parameters and
 * then lets the "ta_shake_sensitivity" config override them. register needs onCreate first,
 * because it uses mContext and the gyroscope helper. The one listener drops events that come
 * sooner than mInterval ms after the last accepted one and turns accelerometer samples into a
 * speed through SensorValues. A trigger needs mCountsLimited readings at or above mSpeedThreshold,
 * plus a gap of mTriggerInterval ms since the last trigger. unregister stops listening and passes
 * the collected extremes and trigger counts to ShakeAnalyse.report.
 */
package com.alibaba.ariver.commonability.core.service.sensor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.alibaba.ariver.commonability.core.adapter.Callback;
import com.alibaba.ariver.commonability.core.util.CommonUtils;
import com.alibaba.ariver.commonability.core.util.ConfigService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

public class AccelerometerShakeSensorService extends SensorService {
    private static final String TAG = "AccelerometerShakeSensorService";
    private boolean hasRegistered;
    private long mTriggerInterval;
    private long mLastTriggerTime;
    protected Context mContext;
    private Callback mCallback;
    private String mAlias;
    private int mSpeedThreshold;
    private int mCountsLimited;
    private int mMinimumThreshold;
    private long mLastUpdateTime;
    private float mInterval;
    private SensorValues accValues;
    private SensorValues gyrValues;
    private SamplingCollection mSamplingSpeeds;
    private long mTimeStamp;
    private int mSubType;
    protected boolean isGyroscopeRegister;
    private GyroscopeShakeHelper gyroscopeShakeHelper;
    public ShakeAnalyse shakeAnalyse;
    private int mAccelerometerTriggerCounts = 0;
    protected int mGyroscopeTriggerCount = 0;
    private int mShakeCounts = 0;
    private double maxSpeed;

    /**
     * Starts at Double.MAX_VALUE so that the first reading at or above the threshold replaces it.
     * resetAnalyseData leaves it alone, so it carries over across register calls.
     */
    private double minSpeed = Double.MAX_VALUE;

    @Override
    public void onCreate(String alias, Context context, JSONObject jsonObject) {
        RVLogger.d(TAG, "onCreate in newImpl");
        mContext = context;
        // JSON defaults are a 100 ms interval, speed threshold 600, one count, a 300 ms trigger
        // gap and a minimum threshold of 400.
        mInterval = CommonUtils.getFloat(jsonObject, "interval", 100f);
        mSpeedThreshold = CommonUtils.getInt(jsonObject, "speedThreshold", 600);
        mCountsLimited = CommonUtils.getInt(jsonObject, "countsLimited", 1);
        isGyroscopeRegister = CommonUtils.getValue(jsonObject, "isGyroscopeRegister", false);
        mTriggerInterval = CommonUtils.getInt(jsonObject, "triggerInterval", 300);
        mMinimumThreshold = CommonUtils.getInt(jsonObject, "minimumThreshold", 400);
        mSubType = CommonUtils.getInt(jsonObject, "subType", 1);
        mAlias = alias;
        mSamplingSpeeds = new SamplingCollection();
        SensorSensitivity sensitivity = ConfigService.get("ta_shake_sensitivity", SensorSensitivity.class);
        // Each non-positive config value falls back to a default, and the trigger gap falls back
        // to 500 here rather than 300. The gyroscope flag is taken as it stands, even when it is
        // false.
        if (sensitivity != null) {
            mInterval = sensitivity.interval > 0 ? sensitivity.interval : 100f;
            mSpeedThreshold = sensitivity.speedThreshold > 0 ? sensitivity.speedThreshold : 600;
            mCountsLimited = sensitivity.shakeCount > 0 ? sensitivity.shakeCount : 1;
            mMinimumThreshold = sensitivity.minimumThreshold > 0 ? sensitivity.minimumThreshold : 400;
            mTriggerInterval = sensitivity.triggerInterval > 0 ? sensitivity.triggerInterval : 500;
            isGyroscopeRegister = sensitivity.isGyroscopeRegister;
        }
        if (isGyroscopeRegister) {
            gyroscopeShakeHelper = new GyroscopeShakeHelper();
            gyroscopeShakeHelper.onCreate(alias, context, jsonObject);
            // The flag stays true only if the helper reports it registered, and every later
            // gyroscope step is gated on this flag.
            isGyroscopeRegister = gyroscopeShakeHelper.isRegister();
        }
    }

    @Override
    public void onDestroy() {
        RVLogger.d(TAG, "onDestroy in newImpl");
        unregister();
        mContext = null;
        mCallback = null;
        mSensorEventListener = null;
        if (isGyroscopeRegister) {
            gyroscopeShakeHelper.onDestroy();
        }
    }

    @Override
    public void register(Callback callback) {
        RVLogger.d(TAG, "register in newImpl");
        RVLogger.d(TAG, "register：" + hasRegistered);
        // A second register is ignored until unregister clears the flag.
        if (hasRegistered) {
            return;
        }
        mTimeStamp = System.currentTimeMillis();
        hasRegistered = true;
        mCallback = callback;
        shakeAnalyse = new ShakeAnalyse();
        accValues = new SensorValues();
        shakeAnalyse.setGyrState(isGyroscopeRegister);
        shakeAnalyse.setSubType(mSubType);
        // With no accelerometer feature, the callback gets -1 and no listener is added, but
        // hasRegistered stays true, so a later unregister still reaches report.
        shakeAnalyse.supportAcc = mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER);
        if (!shakeAnalyse.supportAcc) {
            mCallback.onTrigger(null, -1);
            return;
        }
        mLastTriggerTime = System.currentTimeMillis();
        SensorManager sensorManager = (SensorManager)mContext.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        boolean registerResult = sensorManager.registerListener(mSensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        // Replaces the feature check with the real registration result.
        shakeAnalyse.supportAcc = registerResult;
        if (isGyroscopeRegister) {
            gyrValues = new SensorValues();
            gyroscopeShakeHelper.register(mCallback, mSensorEventListener, shakeAnalyse);
        }
        // Clears the per-session peak speed and trigger counters for each new registration.
        resetAnalyseData();
        // When the listener cannot be registered and the config flag is on (default true), the
        // session is undone at once and -2 is reported.
        if (!registerResult && ConfigService.getBoolean("ta_sensor_return_register_value", true)) {
            // 注册失败立即调用取消监听
            unregister();
            mCallback.onTrigger(null, -2);
        }
    }

    public void resetAnalyseData() {
        shakeAnalyse.appId = mAlias;
        maxSpeed = 0d;
        mAccelerometerTriggerCounts = 0;
        mGyroscopeTriggerCount = 0;
    }

    private SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            long now = System.currentTimeMillis();
            long during = now - mLastUpdateTime;
            // mLastUpdateTime is shared by both sensors. For example, with interval 100 and the
            // last accepted event at 1000, an event at 1050 gives 50 < 100 and is dropped.
            if (during < mInterval) {
                return;
            }
            mLastUpdateTime = now;
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER && isShakeOnAccelerometer(accValues.calculateSpeed(event, during))) {
                RVLogger.d(TAG, "shake on accelerometer");
                long triggerDuring = System.currentTimeMillis() - mLastTriggerTime;
                // The gap is a cooldown. With a 300 ms gap and the last trigger at 1000, a shake
                // at 1200 fires nothing, and mShakeCounts stays at its limit, so the next
                // qualifying reading after 1300 fires at once.
                if (triggerDuring >= mTriggerInterval) {
                    shakeAnalyse.firstTrigger(1, triggerDuring);
                    mLastTriggerTime = System.currentTimeMillis();
                    // After a trigger, a fresh run of mCountsLimited qualifying readings is needed
                    // before the next one.
                    mShakeCounts = 0;
                    mAccelerometerTriggerCounts++;
                    RVLogger.d(TAG, "sensor trigger on acc");
                    mCallback.onTrigger(null, 0);
                }
            } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE && isGyroscopeRegister) {
                // gyrValues exists only if the gyroscope flag was set when register ran.
                gyrValues.calculateAngular(event);
                if (gyroscopeShakeHelper.isShakeOnGyroscope(gyrValues, shakeAnalyse)) {
                    long now1 = System.currentTimeMillis();
                    RVLogger.d(TAG, "shake on gyroscope");
                    long triggerDuring = System.currentTimeMillis() - mLastTriggerTime;
                    if (triggerDuring >= mTriggerInterval) {
                        shakeAnalyse.firstTrigger(2,  triggerDuring);
                        mLastTriggerTime = System.currentTimeMillis();
                        mGyroscopeTriggerCount++;
                        RVLogger.d(TAG, "sensor trigger on gyr");
                        mCallback.onTrigger(null, 0);
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        // Readings between the minimum threshold and the speed threshold only raise maxSpeed. For
        // example, with threshold 600, minimum 400 and a limit of 2, speeds 500, 700 and 650 give
        // false, false and true. Lower readings do not reset the count.
        public boolean isShakeOnAccelerometer(double speed) {
            if (!shakeAnalyse.isAccCallback) {
                shakeAnalyse.isAccCallback = true;
            }
            if (speed < mSpeedThreshold) {
                if (speed > mMinimumThreshold) {
                    maxSpeed = Math.max(speed, maxSpeed);
                }
                return false;
            }
            minSpeed = Math.min(minSpeed, speed);
            // Caps the count at the limit, so a reading above the threshold keeps returning true
            // until a trigger resets it.
            if (mShakeCounts < mCountsLimited) {
                mShakeCounts++;
                RVLogger.d(TAG, "normal speed:" + speed + "，countsLimited" + mShakeCounts);
            }
            return mShakeCounts >= mCountsLimited;
        }
    };

    @Override
    public void unregister() {
        RVLogger.d(TAG, "unregister in newImpl");
        if (!hasRegistered) {
            return;
        }
        hasRegistered = false;
        // With no context the listener cannot be removed, and the session is closed without a
        // report.
        if (mContext == null) {
            return;
        }
        SensorManager sensorManager = (SensorManager)mContext.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.unregisterListener(mSensorEventListener);
        if (isGyroscopeRegister) {
            gyroscopeShakeHelper.unregister();
            // Reports the session's speed extremes and trigger counts, adding the helper's angular
            // extremes when the gyroscope is in use.
            shakeAnalyse.report(maxSpeed, mTimeStamp, gyroscopeShakeHelper.maxAngular, mAccelerometerTriggerCounts, mGyroscopeTriggerCount, minSpeed, gyroscopeShakeHelper.minAngular);
        } else {
            shakeAnalyse.report(maxSpeed, mTimeStamp, null, mAccelerometerTriggerCounts, mGyroscopeTriggerCount, minSpeed, 0);
        }
    }
}
