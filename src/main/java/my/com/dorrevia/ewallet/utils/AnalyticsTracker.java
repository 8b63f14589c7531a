package my.com.dorrevia.ewallet.utils;

import com.alipay.iap.android.common.log.MonitorWrapper;

import java.util.HashMap;
import java.util.Map;

/** Behaviour events of the legacy network layer (AnalyticsTracker.tracker). */
public final class AnalyticsTracker {

    public static final AnalyticsTracker tracker = new AnalyticsTracker();

    private AnalyticsTracker() {
    }

    /** How a query of the sealing key ended: where it came from and its outcome. */
    public void onQueryPublicKeyResult(String source, String result) {
        Map<String, String> params = new HashMap<>();
        params.put("source", source);
        params.put("result", result);
        MonitorWrapper.behaviour("on_query_public_key", params);
    }
}
