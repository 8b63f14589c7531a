/*
 * Grade levels returned by environment queries, each able to carry an extra string value.
 */
package com.alibaba.ariver.app.api.performance;

import androidx.annotation.Keep;

@Keep
public enum RuntimeEnvironmentType {

    UNKNOW, LOW, NORMAL, HIGH;
    /**
     * Each constant is one shared instance, so setValue affects every holder of that constant;
     * info() gives e.g. "LOW;null" until a value is set.
     */
    private String value;

    public String info() {
        return toString() + ";" + toValue();
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String toLevel() {
        return toString().toLowerCase();
    }

    public String toValue() {
        return value;
    }
}
