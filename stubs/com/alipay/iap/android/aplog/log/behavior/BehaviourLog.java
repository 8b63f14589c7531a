// Stand-in for the A+ tracking-log SDK class (not in the tree): one behaviour event (seed id, biz type, extra params),
// filled through its Builder or set field by field.
package com.alipay.iap.android.aplog.log.behavior;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class BehaviourLog {

    private String seedID;
    private String bizType;
    private final Map<String, String> extParams;

    private BehaviourLog(Builder builder) {
        this.seedID = builder.seedID;
        this.bizType = builder.bizType;
        this.extParams = new LinkedHashMap<>(builder.extParams);
    }

    /** The older form the legacy trackers use: an empty log filled through its setters. */
    public BehaviourLog() {
        this.extParams = new LinkedHashMap<>();
    }

    public BehaviourLog(Context context) {
        this();
    }

    public void setSeedID(String seedID) {
        this.seedID = seedID;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void putExtParam(String key, String value) {
        extParams.put(key, value);
    }

    @Override
    public String toString() {
        return "behaviour seed=" + seedID + " biz=" + bizType + " " + extParams;
    }

    public static class Builder {
        private String seedID;
        private String bizType;
        private final Map<String, String> extParams = new LinkedHashMap<>();

        public Builder setSeedID(String seedID) {
            this.seedID = seedID;
            return this;
        }

        public Builder setBizType(String bizType) {
            this.bizType = bizType;
            return this;
        }

        public Builder putExtParam(String key, String value) {
            extParams.put(key, value);
            return this;
        }

        public BehaviourLog build() {
            return new BehaviourLog(this);
        }
    }
}
