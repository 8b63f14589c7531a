// Stand-in for com.aliyun.TigerTally.t.B (minified name in the WAF SDK): the SDK's state for the
// current captcha challenge, as TTCaptcha reads it.
package com.aliyun.TigerTally.t;

import java.util.HashMap;
import java.util.Map;

public final class B {
    public static volatile String account = "";
    public static volatile String challengeTraceId;

    private B() {
    }

    /** The data a captcha is started with: empty while no challenge was seen. */
    public static Map<String, String> genericNt13() {
        Map<String, String> data = new HashMap<>();
        String traceId = challengeTraceId;
        if (traceId != null) {
            data.put("traceId", traceId);
            data.put("SceneId", "waf");
            data.put("userId", account);
            data.put("userUserId", account);
        }
        return data;
    }

    /** The captcha region. */
    public static String genericNt14() {
        return "sgp";
    }

    /** A passed captcha answers the challenge. */
    public static void genericNt6(String result) {
        challengeTraceId = null;
    }

    public static String genericNt7() {
        String traceId = challengeTraceId;
        return traceId == null ? "" : traceId;
    }
}
