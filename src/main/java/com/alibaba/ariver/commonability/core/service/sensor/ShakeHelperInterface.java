package com.alibaba.ariver.commonability.core.service.sensor;

import android.content.Context;
import android.hardware.SensorEvent;

/** A shake detector on one sensor: registered at a rate, asked whether a reading is a shake. */
public interface ShakeHelperInterface {
    boolean isShake(SensorEvent event, long duration);

    boolean register(Context context, int rate);

    void unregister();
}
