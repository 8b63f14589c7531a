package com.zenletra.core.framework.trace;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.text.SimpleDateFormat;

/**
 * for reporte logInfo
 */
@Keep
public final class LogInfo {

    /**
     * One shared SimpleDateFormat, which is not thread-safe; formatting holds its lock so
     * concurrent LogInfo creation is serialized.
     */
    static SimpleDateFormat FORMATTER = new SimpleDateFormat("HH时mm分ss秒");

    public String tag;

    public String message;

    /**
     * The raw timestamp is left out of JSON; only the formatted time is sent.
     */
    @JSONField(serialize = false)
    private long timeStamp;

    public String time;

    /**
     * constructor
     * @param tag tag
     * @param message message
     * @param timeStamp timestamp
     */
    public LogInfo(String tag, String message, long timeStamp) {
        this.tag = tag;
        this.message = message;
        this.timeStamp = timeStamp;
        synchronized (FORMATTER) {
            this.time = FORMATTER.format(timeStamp);
        }
    }
}
