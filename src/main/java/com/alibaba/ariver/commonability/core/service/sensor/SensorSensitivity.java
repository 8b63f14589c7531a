/*
 * Extends Sensitivity and declares its own isGyroscopeRegister and triggerInterval, which hide the
 * inherited fields of the same name.
 */
package com.alibaba.ariver.commonability.core.service.sensor;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class SensorSensitivity extends Sensitivity {
    @JSONField(name = "isGyroscopeRegister")
    public boolean isGyroscopeRegister;

    @JSONField(name = "triggerInterval")
    public int triggerInterval;
}
