/*
 * Reports page start, end and destroy for an activity to EventTrack; start and end tag the event
 * with one fixed page ID.
 */
package app.albedor;

import android.app.Activity;

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack;

public final class PageTracker {

    public static void trackPageStart(Activity activity) {
        EventTrack.INSTANCE.pageOnStart(activity, EventIdEnum.EP4_PAGE_ID);
    }

    public static void trackPageEnd(Activity activity) {
        EventTrack.INSTANCE.pageOnEnd(activity, EventIdEnum.EP4_PAGE_ID);
    }

    public static void trackPageDestroy(Activity activity) {
        EventTrack.INSTANCE.pageOnDestroy(activity);
    }

    /**
     * The destroy event passes no page ID, so this constant only reaches start and end.
     */
    private interface EventIdEnum {
        String EP4_PAGE_ID = "a1391.b12087";
    }
}
