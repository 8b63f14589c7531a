/*
 * Holds shake sensitivity settings as public fields whose JSON keys are fixed by JSONField, so
 * renaming a field keeps its key; Keep protects the class from code shrinking.
 */
package com.alibaba.ariver.commonability.core.service.sensor;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class Sensitivity {

    @JSONField(name = "interval")
    public int interval;

    @JSONField(name = "isGyroscopeRegister")
    public boolean isGyroscopeRegister;

    @JSONField(name = "triggerInterval")
    public int triggerInterval;

    @JSONField(name = "minimumThreshold")
    public int minimumThreshold;

    @JSONField(name = "shakeCount")
    public int shakeCount;

    @JSONField(name = "speedThreshold")
    public int speedThreshold;

}
