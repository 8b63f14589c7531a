/*
 * Sends behaviour events in the group CONTAINER_OPENURL_EVENT, coded either OUTSIDE_OPEN_H5_URL or
 * OUTSIDE_NOT_OPEN_H5_URL. Each event carries the given URL under the key url as its only
 * property, and a null url is put in the map as is.
 */
package my.com.dorrevia.home.moniter;

import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack;

public class H5UrlTracker {
    public static void trackOutsideNotOpenH5Url(String url) {
        Map<String, String> behaviourProp = new HashMap<>();
        behaviourProp.put("url", url);
        EventTrack.INSTANCE.behaviour(
                "OUTSIDE_NOT_OPEN_H5_URL",
                "CONTAINER_OPENURL_EVENT",
                behaviourProp,
                null
        );
    }

    public static void trackOutsideOpenH5Url(String url) {
        Map<String, String> behaviourProp = new HashMap<>();
        behaviourProp.put("url", url);
        EventTrack.INSTANCE.behaviour(
                "OUTSIDE_OPEN_H5_URL",
                "CONTAINER_OPENURL_EVENT",
                behaviourProp,
                null
        );
    }
}
