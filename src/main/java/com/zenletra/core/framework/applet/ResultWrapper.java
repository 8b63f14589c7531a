/*
 * Carries an operation outcome: success is true only for a non-null value or a true flag, and code
 * and message stay unset.
 */
package com.zenletra.core.framework.applet;

public class ResultWrapper {
    public boolean success;
    public int code;
    public String message;
    public Object value;

    public ResultWrapper(Object value) {
        if (value != null) {
            this.success = true;
        }

        this.value = value;
    }

    public ResultWrapper(boolean ret) {
        this.success = ret;
    }
}
