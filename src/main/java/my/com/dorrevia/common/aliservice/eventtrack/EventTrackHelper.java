package my.com.dorrevia.common.aliservice.eventtrack;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Helper class to specify track-related content.
 */
@Deprecated
public class EventTrackHelper {

    /**
     * All state is static and shared across the process. Fields start as empty strings, so reads
     * before any setter return "" rather than null.
     */
    private static String branchLink = "";
    private static String sessionId = "";
    private static String trackingToken = "";
    private static String trackId = "";

    private static String requestUuid = "";
    private static String entryPrefix = "";
    private static String reloadEntry = "";

    /**
     * Returns a map holding {@link #trackId} under the "track_id" key and the given entry under the "ENTRY" key.
     */
    public static Map<String, String> buildTrackParams(String entry) {
        // Each call builds a new map, so callers may change it without touching the shared fields.
        // Without setTrackId, track_id maps to "".
        Map<String, String> tp = new HashMap<>();
        tp.put("track_id", trackId);
        tp.put("ENTRY", entry);
        return tp;
    }

    public static String getTrackingToken() {
        return trackingToken;
    }

    /**
     * Returns a map holding {@link #entryPrefix} under the "ENTRY" key.
     */
    public static Map<String, String> buildEntryParams() {
        // A new map per call. Before either entry setter runs, ENTRY maps to "".
        Map<String, String> ep = new HashMap<>();
        ep.put("ENTRY", entryPrefix);
        return ep;
    }

    public static void startNewRequest(String branchLink) {
        // Every call replaces the previous requestUuid with a new random one before the link is
        // stored.
        requestUuid = UUID.randomUUID().toString();
        setBranchLink(branchLink);
    }

    public static void setSessionId(String sessionId) {
        EventTrackHelper.sessionId = sessionId;
    }

    /**
     * The two entry setters overwrite each other. buildEntryParams reports whichever ran last.
     */
    public static void setProfileHomeEntry() {
        entryPrefix = "PROFILE_HOME_";
    }

    public static void setProfileLoginEntry() {
        entryPrefix = "PROFILE_LOGIN_";
    }

    public static void setBranchLink(String branchLink) {
        EventTrackHelper.branchLink = branchLink;
    }

    public static void setTrackId(String trackId) {
        EventTrackHelper.trackId = trackId;
    }

    /**
     * The entry a later reload event reports, e.g. the home page's auto-reload reminder.
     */
    public static void setReloadEntry(String entry) {
        reloadEntry = entry;
    }

    /**
     * Reports a reload event with the current track_id and the last reload entry.
     */
    public static void trackReloadClick(String event) {
        EventTrack.INSTANCE.behaviour(event, null, buildTrackParams(reloadEntry));
    }

    /**
     * Reports a plain event, e.g. how a reload deeplink came in.
     */
    public static void track(String event) {
        EventTrack.INSTANCE.behaviour(event);
    }
}
