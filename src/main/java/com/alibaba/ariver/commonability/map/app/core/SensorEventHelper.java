/*
 * Turns device orientation sensor readings into a heading in degrees and applies it as the
 * rotation angle of map markers. The constructor chooses between accelerometer plus magnetometer
 * and the single orientation sensor, and registerSensorListener and unRegisterSensorListener
 * attach and detach this listener for those sensors. onSensorChanged throttles readings, folds the
 * heading into (-180,180], ignores changes under 3 degrees and stores the rest in rotationAngle
 * before calling updateMarkerRotate. That method rotates the current marker and then each
 * autoRotate marker in the map given to setRotateMarker, so no rotation happens until a current
 * marker is set.
 */
package com.alibaba.ariver.commonability.map.app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.alibaba.ariver.commonability.map.api.uitls.RVMapConfigUtils;
import com.alibaba.ariver.commonability.map.app.data.Marker;
import com.alibaba.ariver.commonability.map.app.utils.RuntimeConstants;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.Map;

/**
 * The Sensor helper, including rotatable-point-marker
 */
@SuppressLint("DeprecatedSdkApiDetector")
public class SensorEventHelper implements SensorEventListener {
    /**
     * Besides the constructor, onSensorChanged reads this to look up the display rotation in the
     * orientation-sensor path.
     */
    private Context context;
    /**
     * The system sensor service
     */
    private SensorManager sensorManager;
    /**
     * The last time a sensor reading was handled
     */
    private long lastUpdateTime = 0;
    /**
     * Readings that arrive within this window are dropped before their sensor type is checked, so
     * in dual mode a magnetometer reading inside the window is not stored at all.
     */
    private final int minUpdateInterval = 200; // in milliseconds
    /**
     * The current rotateAngle
     */
    private float rotationAngle = 0;
    /**
     * The current marker should be rotated
     */
    private H5MapMarker currentMarker;
    /**
     * Markers that may rotate with the heading
     */
    private ConcurrentHashMap<String, H5MapMarker> markers;

    private Sensor primarySensor;
    private Sensor magneticSensor;
    /**
     * Fixed at construction; it selects which sensors are registered and which branch of
     * onSensorChanged computes the heading.
     */
    private final boolean useDualSensors;
    /**
     * Latest accelerometer and magnetometer readings; a heading is computed only once both are
     * non-null.
     */
    private float[] gravityValues;
    private float[] geomagneticValues;
    
    public SensorEventHelper(Context _context, boolean isdual) {
        context = _context;
        useDualSensors = isdual;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (useDualSensors) {
            primarySensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        } else {
            primarySensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
    }

    /**
     * Determine rotate the markers
     */
    private void rotateMarkers() {
        // This config flag, on by default, gates only the rotation of the marker map;
        // updateMarkerRotate still rotates the current marker when the flag is off.
        if (RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_en_marker_rotate", true)){
            if (markers == null || markers.size() == 0) {
                return;
            }
            
            for (Map.Entry<String, H5MapMarker> entry : markers.entrySet()) {
                H5MapMarker marker = entry.getValue();
                if (marker == null) {
                    continue;
                }
                
                // check whether marker config rotate
                if (marker.marker == null || !marker.marker.autoRotate) {
                    continue;
                }
                // Every qualifying marker gets the same heading that was just applied to the
                // current marker.
                marker.setRotateAngle(rotationAngle);
            }
        }
    }
    
    /**
     * get the phone rotate angle
     */
    public static int getScreenRotationOnPhone(Context context) {
        // Only getRotation and the mapping are guarded; an unlisted rotation value or a thrown
        // error leaves the result at 0.
        final Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int degreesResult = 0;
        try {
            int resultRotation = display.getRotation();
            switch (resultRotation) {
                case Surface.ROTATION_0: {
                    degreesResult = 0;
                    break;
                }
                case Surface.ROTATION_90: {
                    degreesResult = 90;
                    break;
                }
                case Surface.ROTATION_180: {
                    degreesResult = 180;
                    break;
                }
                case Surface.ROTATION_270: {
                    // A rotation of 270 is expressed as -90, so results stay in the same signed
                    // range as the heading.
                    degreesResult = -90;
                    break;
                }
            }
        } catch (Throwable e) {
            RVLogger.e("SensorEventHelper", e);
        }
        return degreesResult;
    }

    public H5MapMarker getCurrentMarker() {
        return currentMarker;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - lastUpdateTime;
        // Throttle: with the last update at t=1000 ms, a reading at 1150 ms is dropped and one at
        // 1200 ms is processed.
        if (timeDiff < minUpdateInterval) {
            return;
        }
        
        RuntimeConstants.INSTANCE.isDebug();
        
        if (useDualSensors) {
            int sensor_type = event.sensor.getType();
            switch (sensor_type) {
                case Sensor.TYPE_ACCELEROMETER:
                    gravityValues = event.values;
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    geomagneticValues = event.values;
                    break;
            }
            // These early returns, like the minor-change return below, skip the lastUpdateTime
            // assignment at the end, so in dual mode the 200 ms window restarts only after an
            // accepted heading.
            if (gravityValues == null) {
                return;
            }
            if (geomagneticValues == null) {
                return;
            }
            float[] values = new float[3];
            float[] R = new float[9];
            // getOrientation puts the azimuth in radians, roughly -π to π, into values[0].
            SensorManager.getRotationMatrix(R, null, gravityValues, geomagneticValues);
            SensorManager.getOrientation(R, values);
            // Converts to degrees in [0,360) and then folds to (-180,180]. For example, an azimuth
            // of -π/2 gives -90+360=270, and 270-360=-90.
            float angle = (float) ((values[0] * 180.0f / Math.PI + 360) % 360);
            if (angle > 180) {
                angle = angle - 360;
            } else if (angle < -180) {
                angle = 360 + angle;
            }
            // A NaN angle fails this comparison, because comparisons with NaN are false, so it is
            // not rejected and is stored as 0 on the next line.
            if (Math.abs(rotationAngle - angle) < 3) { // Ignore minor changes
                return;
            }
            rotationAngle = Float.isNaN(angle) ? 0 : angle;
            updateMarkerRotate();
        } else if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // The event returns a number in the range 0 to 360; adjust it by the screen rotation.
            float angle = (event.values[0] + getScreenRotationOnPhone(context)) % 360;
            // Java % keeps the sign of the sum. For example, 350+90=440 becomes 80, while 10+(-90)
            // stays -80; the fold then keeps the result in (-180,180].
            if (angle > 180) {
                angle = angle - 360;
            } else if (angle < -180) {
                angle = 360 + angle;
            }
            // This is the same 3-degree dead band as the dual branch, but here rejected readings
            // still reach the lastUpdateTime assignment and restart the throttle window.
            if (Math.abs(rotationAngle - angle) >= 3) { // Ignore minor changes
                rotationAngle = Float.isNaN(angle) ? 0 : angle;
                updateMarkerRotate();
            }
        }
        lastUpdateTime = currentTime;
    }
  
    public void registerSensorListener() {
        if (sensorManager != null) {
            // Any Throwable from registration is logged instead of propagated to the caller.
            try {
                if (useDualSensors) {
                    sensorManager.registerListener(this, primarySensor, SensorManager.SENSOR_DELAY_NORMAL);
                    sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_NORMAL);
                } else {
                    sensorManager.registerListener(this, primarySensor, SensorManager.SENSOR_DELAY_NORMAL);
                }
            } catch (Throwable e) {
                RVLogger.e("RVMap:RVEmbedMapView", e);
            }
        }
    }

    public void setCurrentMarker(H5MapMarker currentMarker) {
        this.currentMarker = currentMarker;
        // A zero heading, including the initial state before any reading, is not pushed to a newly
        // set marker.
        if (rotationAngle != 0) {
            updateMarkerRotate();
        }
    }
  
    public void setRotateMarker(ConcurrentHashMap<String, H5MapMarker> markers) {
        this.markers = markers;
        // Applies the current heading immediately; this does nothing until a current marker has
        // been set.
        updateMarkerRotate();
    }
    
    public void unRegisterSensorListener() {
        // Removes the same sensors that registerSensorListener added; unlike registration, this
        // has no exception guard.
        if (sensorManager != null) {
            if (useDualSensors) {
                sensorManager.unregisterListener(this, primarySensor);
                sensorManager.unregisterListener(this, magneticSensor);
            } else {
                sensorManager.unregisterListener(this, primarySensor);
            }
        }
    }

    /**
     * All rotation is anchored on the current marker. Without one, or when it carries an explicit
     * rotate value, nothing rotates. Otherwise the current marker gets the heading first, then
     * rotateMarkers handles the map.
     */
    protected void updateMarkerRotate() {
        if (currentMarker != null) {
            if (currentMarker.marker != null && currentMarker.marker.rotate != null) {
                return;
            }
            currentMarker.setRotateAngle(rotationAngle);
            rotateMarkers();
        }
    }
}
