/*
 * Tracks the card-add page, its success page and the add-card button through EventTracking.
 * trackBizClick fills a static map with ENTRY, tag and bizId, and every later page, exposure or
 * click event sends a copy of it until clearParams or the next trackBizClick empties it. The order
 * of calls therefore decides which params an event carries.
 */
package my.com.dorrevia.ewallet.tracker;

import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.utils.ZeroLiabilityEventTracking;

public final class CardAddTracker {

    /**
     * Shared by the outer and the nested classes; only trackBizClick adds entries to it.
     */
    private static final Map<String, String> eventParams = new HashMap<>();

    public static void trackBizClick(Object pageObj,String bizId) {
        // Clearing first drops the values of any earlier biz click before the three new entries go
        // in.
        eventParams.clear();

        eventParams.put("ENTRY", "notification");
        eventParams.put("tag", "0702");
        eventParams.put("bizId", bizId);

        EventTracking.trackClick(pageObj, ZeroLiabilityEventTracking.spmB10312C24606D45860,
                "clicked", copyParams());
    }

    public static void trackPageView(Object pageObj) {
        EventTracking.startPage(pageObj,"a1025.b9043");
    }

    public static void trackPageEnd(Object pageObj) {
        EventTracking.endPage(pageObj,"a1025.b9043","pageEnd", copyParams());
    }

    public static void trackPageExit(Object pageObj) {
        EventTracking.destroyPage(pageObj);
    }

    public static void trackExposure(Object pageObj) {
        EventTracking.trackExposure(pageObj,"a1025.b9043.c21654","exposure", copyParams());
    }

    public static void clearParams() {
        eventParams.clear();
    }

    /**
     * Each event gets its own copy, so a later clear or refill does not change a map already
     * handed to EventTracking.
     */
    private static Map<String, String> copyParams() {
        return new HashMap<>(eventParams);
    }

    /**
     * Uses the same shared params as the outer class, so a success page reached after a biz click
     * still carries ENTRY, tag and bizId.
     */
    public static class CardAddSuccess {
        public static void trackPageView(Object pageObj) {
            EventTracking.startPage(pageObj,"a1025.b9044");
        }

        public static void trackPageEnd(Object pageObj) {
            EventTracking.endPage(pageObj,"a1025.b9044","pageEnd", copyParams());
        }

        public static void trackPageExit(Object pageObj) {
            EventTracking.destroyPage(pageObj);
        }

        public static void trackExposure(Object pageObj) {
            EventTracking.trackExposure(pageObj,"a1025.b9044.c21656","exposure", copyParams());
        }
    }

    public static class AddCardButton {
        public static void trackClick(Object pageObj) {
            EventTracking.trackClick(pageObj,"a1025.b9043.c21654.d39713","clicked", copyParams());
        }
    }

}
