/*
 * Holds the options of a location request: a bizType string, an fn string, a prompt flag and two
 * integer limits with defaults. Public fields and accessors reach the same state. toString prints
 * all five values.
 */
package my.com.dorrevia.ewallet.alipay.utilities.request;

import java.io.Serializable;

/**
 * 地址请求参数
 *
 */
public class LocationRequest implements Serializable {
    public String bizType;
    /**
     * Defaults of 30 and 10 below hold for any instance built by the constructor. No unit is
     * applied here, and the setters accept any int, including zero or negative values.
     */
    public int cacheTimeOut = 30;
    public int timeOut = 10;
    public String fn;
    /**
     * False unless set.
     */
    public boolean promptPermission;

    public String getBizType() {
        return bizType;
    }

    public int getCacheTimeOut() {
        return cacheTimeOut;
    }

    public String getFn() {
        return fn;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public boolean isPromptPermission() {
        return promptPermission;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setCacheTimeOut(int cacheTimeOut) {
        this.cacheTimeOut = cacheTimeOut;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public void setPromptPermission(boolean promptPermission) {
        this.promptPermission = promptPermission;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }


    @Override
    public String toString() {
        return "LocationRequest{" +
                "bizType='" + bizType + '\'' +
                ", cacheTimeOut=" + cacheTimeOut +
                ", timeOut=" + timeOut +
                ", fn='" + fn + '\'' +
                ", promptPermission=" + promptPermission +
                '}';
    }
}
