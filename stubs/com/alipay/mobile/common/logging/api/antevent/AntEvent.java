// Stand-in for the mPaaS logging SDK (not served); only the members the app calls.
package com.alipay.mobile.common.logging.api.antevent;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/** A tracking event; sending it writes it to the log. */
public class AntEvent {
    private final String eventId;
    private final String bizType;
    private final Map<String, String> params;

    private AntEvent(Builder builder) {
        this.eventId = builder.eventId;
        this.bizType = builder.bizType;
        this.params = new LinkedHashMap<>(builder.params);
    }

    public void send() {
        Log.i("AntEvent", eventId + " " + bizType + " " + params);
    }

    public static class Builder {
        private String eventId;
        private String bizType;
        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder setEventID(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder setBizType(String bizType) {
            this.bizType = bizType;
            return this;
        }

        /**
         * Ignores the level, unlike the mPaaS builder, which records it for the event.
         */
        public Builder setLoggerLevel(int level) {
            return this;
        }

        public Builder addExtParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public AntEvent build() {
            return new AntEvent(this);
        }
    }
}
