// Stand-in for com.aliyun.TigerTally.t.B (minified name in the WAF SDK): the SDK's state for the
// current captcha challenge, as TTCaptcha reads it.
package com.aliyun.TigerTally.t;

import java.util.HashMap;
import java.util.Map;

public final class B {
    public static volatile String account = "";
    public static volatile String challengeTraceId;
    /** The answer of the last passed captcha, until a signature carries it. */
    private static volatile String pass;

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

    /** A passed captcha answers the challenge: the next signed request carries its result. */
    public static void genericNt6(String result) {
        challengeTraceId = null;
        pass = result;
    }

    /** The passed captcha's result for one signature (null when none waits). */
    public static synchronized String takePass() {
        String result = pass;
        pass = null;
        return result;
    }

    public static String genericNt7() {
        String traceId = challengeTraceId;
        return traceId == null ? "" : traceId;
    }
}
