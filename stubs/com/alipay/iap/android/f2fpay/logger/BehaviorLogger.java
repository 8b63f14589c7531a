// Stand-in for the face-to-face pay SDK (can't be had): builds a behaviour event and hands it to the client's IF2FPayLogger.
package com.alipay.iap.android.f2fpay.logger;

import com.alipay.iap.android.f2fpay.extension.IF2FPayLogger;

import java.util.HashMap;
import java.util.Map;

public class BehaviorLogger {
    private static volatile IF2FPayLogger logger;
    private final String eventId;
    private final Map<String, String> params = new HashMap<>();

    private BehaviorLogger(String eventId) {
        this.eventId = eventId;
    }

    /** The client sets this when it is initialized. */
    public static void setLogger(IF2FPayLogger payLogger) {
        logger = payLogger;
    }

    public static BehaviorLogger newLogger(String eventId) {
        return new BehaviorLogger(eventId);
    }

    public BehaviorLogger addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public void event() {
        IF2FPayLogger l = logger;
        if (l != null) l.event(eventId, params);
    }
}
