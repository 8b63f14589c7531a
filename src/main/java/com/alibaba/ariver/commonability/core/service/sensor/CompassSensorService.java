/*
 * Computes a compass heading in whole degrees from the latest magnetic field and accelerometer
 * readings and sends it through the Callback with code 2. onCreate reads the throttle interval and
 * an optional sampling preset. register turns the preset into a SensorManager rate, which may
 * replace the interval, and attaches one listener to both sensors. The listener keeps the newest
 * reading from each sensor and throttles output. Once both readings exist, sendSensorResult turns
 * them into an azimuth.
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

public class CompassSensorService extends SensorService {

    private static final String TAG = "CommonAbility#CompassSensorService";
    private boolean isNewFilter;
    private Context mContext;

    private float[] mMagneticValues;
    private float[] mAccelerateValues;

    private volatile float mInterval;
    private String mSamplingPeriodUsStr;

    private Long mLastSendTime = System.currentTimeMillis();
    private Long mLastTimestamp = 0L;

    private Callback mCallback;

    private boolean hasRegistered;

    @Override
    public void onCreate(String alias, Context context, JSONObject jsonObject) {
        mContext = context;
        isNewFilter = ConfigService.getBoolean("ta_sensor_new_filter", true);
        //compass interval
        boolean isCompassInterval = ConfigService.getBoolean("ta_sensor_compass_interval", true);
        if (isCompassInterval) {
            // Here the interval is given in seconds: the default 0.5 becomes 500 ms, and 0.2
            // becomes 200. The other branch reads whole milliseconds with a default of 100.
            mInterval = jsonObject.containsKey("interval") ? jsonObject.getFloatValue("interval") : 0.5f;
            mInterval = mInterval * 1000;
        } else {
            mInterval = CommonUtils.getInt(jsonObject, "interval", 100);
        }
        mSamplingPeriodUsStr = CommonUtils.getString(jsonObject, "samplingPeriodUs", "");
        RVLogger.d(TAG, "interval:" + mInterval + ",samplingPeriodUs:" + mSamplingPeriodUsStr);
    }

    @Override
    public void onDestroy() {
        mSensorEventListener = null;
        mCallback = null;
        mContext = null;
    }

    @Override
    public void register(Callback callback) {
        if (hasRegistered) {
            return;
        }
        hasRegistered = true;
        mCallback = callback;
        int samplingPeriodUs = SensorManager.SENSOR_DELAY_NORMAL;
        // A known preset overrides the configured interval. An empty or unknown value keeps
        // SENSOR_DELAY_NORMAL and the configured interval.
        switch (mSamplingPeriodUsStr) {
            case "normal":
                samplingPeriodUs = SensorManager.SENSOR_DELAY_NORMAL;
                mInterval = 200;
                break;
            case "ui":
                samplingPeriodUs = SensorManager.SENSOR_DELAY_UI;
                mInterval = 60;
                break;
            case "game":
                samplingPeriodUs = SensorManager.SENSOR_DELAY_GAME;
                mInterval = 20;
                break;
            default:
                break;
        }
        SensorManager sensorManager = (SensorManager)mContext.getSystemService(Context.SENSOR_SERVICE);
        Sensor magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        Sensor accelerateSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        sensorManager.registerListener(mSensorEventListener, magneticSensor, samplingPeriodUs);
        sensorManager.registerListener(mSensorEventListener, accelerateSensor, samplingPeriodUs);
    }

    private SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event == null || event.values == null || event.sensor == null) {
                return;
            }
            int eventType = event.sensor.getType();
            if(eventType != Sensor.TYPE_MAGNETIC_FIELD && eventType != Sensor.TYPE_ACCELEROMETER) {
                return;
            }
            if (eventType == Sensor.TYPE_MAGNETIC_FIELD) {
                // Each sensor keeps its own latest array, so a heading can be computed whenever
                // either sensor fires.
                mMagneticValues = event.values;
            }
            if (eventType == Sensor.TYPE_ACCELEROMETER) {
                mAccelerateValues = event.values;
            }
            // The new filter compares event timestamps in nanoseconds with a 10% allowance: 200 ms
            // gives 1e6 × 200 × 0.9 = 180,000,000 ns. The old filter uses wall-clock milliseconds.
            // The first event always passes, since both markers start far in the past.
            boolean triggered = isNewFilter ? (event.timestamp - mLastTimestamp) >= (1000000 * mInterval * 0.9)
                    : (System.currentTimeMillis() - mLastSendTime) >= mInterval;
            if (!triggered) {
                return;
            }
            // Both markers advance even when nothing is sent because one sensor has not reported
            // yet.
            mLastSendTime = System.currentTimeMillis();
            mLastTimestamp = event.timestamp;
            try {
                // No heading is sent until both sensors have reported. Any exception from
                // computing or delivering it is swallowed, so the listener keeps running.
                if (mCallback != null && mMagneticValues != null && mAccelerateValues != null) {
                    sendSensorResult(mCallback, mMagneticValues, mAccelerateValues, event.timestamp);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    protected void sendSensorResult(Callback callback, float[] magnetic, float[] acc, long timestamp) {
        JSONObject data = new JSONObject();
        float values[] = new float[3];
        float r[] = new float[9];
        // No inclination matrix is requested, and only the azimuth in values[0] is used.
        SensorManager.getRotationMatrix(r, null, acc, magnetic);
        SensorManager.getOrientation(r, values);
        values[0] = (float)Math.toDegrees(values[0]);
        // The azimuth comes in radians within ±π. Shifting by 360 and taking the remainder maps it
        // to 0 to 360, so -90° becomes 270°, and the int cast then truncates.
        values[0] = (values[0]+360)%360;

        data.put("direction", (int)values[0]);
        data.put("timestamp", timestamp);
        callback.onTrigger(data, 2);
    }

    @Override
    public void unregister() {
        if (!hasRegistered) {
            return;
        }
        hasRegistered = false;
        // With no context the listener cannot be removed, so only the flag is cleared.
        if (mContext == null) {
            return;
        }
        SensorManager sensorManager = (SensorManager)mContext.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.unregisterListener(mSensorEventListener);
    }
}
