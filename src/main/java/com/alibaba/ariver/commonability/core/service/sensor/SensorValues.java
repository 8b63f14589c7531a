/*
 * Tracks three-axis sensor readings across events and keeps the previous values to derive the
 * per-axis change; calculate reads, diffs and then stores, in that order.
 */
package com.alibaba.ariver.commonability.core.service.sensor;

import android.hardware.SensorEvent;

public class SensorValues {

    // 当前传感器底层三轴的值
    public float x, y, z;
    // 上一次的传感器底层三轴的值
    public float lastX, lastY, lastZ;
    // 当前与上一次的变化量
    public float deltaX, deltaY, deltaZ;

    public SensorValues() {

    }

    /**
     * setDeltaValues must run before updateValues, or every delta would be zero. On the first
     * event the last values are zero, so the deltas equal the raw readings.
     */
    public void calculate(SensorEvent event) {
        setValues(event);
        setDeltaValues();
        updateValues();
    }

    public void calculateAngular(SensorEvent event) {
        calculate(event);
    }

    public double calculateSpeed(SensorEvent event,long t) {
        calculate(event);
        // Magnitude of change over t, scaled by 10000: deltas 3, 4, 0 with t 100 give 5 / 100 *
        // 10000 = 500. The division is floating point, so t of zero gives infinity, or NaN when
        // all deltas are zero.
        return Math.sqrt((deltaX * deltaX) + (deltaY * deltaY) + (deltaZ * deltaZ)) / t * 10000.0;
    }

    /**
     * 设置三个方向变化量
     */
    public void setDeltaValues() {
        deltaX = x - lastX;
        deltaY = y - lastY;
        deltaZ = z - lastZ;
    }

    /**
     * 读取事件中的三轴值
     */
    public void setValues(SensorEvent event) {
        x = event.values[0];
        y = event.values[1];
        z = event.values[2];
    }

    /**
     * 记录本次三轴值作为上一次的值
     */
    public void updateValues() {
        lastX = x;
        lastY = y;
        lastZ = z;
    }
}
