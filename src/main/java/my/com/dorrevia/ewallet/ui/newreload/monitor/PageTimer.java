package my.com.dorrevia.ewallet.ui.newreload.monitor;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the start time of each page of one reload flow for ReloadMonitorTracker, which logs the
 * page's load time itself; a page's finish drops its start.
 */
class PageTimer {

    private final String trackId;
    private final String reloadMethod;
    private final String reloadChannel;
    private final Map<String, Long> startTimes = new HashMap<>();

    PageTimer(String trackId, String reloadMethod, String reloadChannel) {
        this.trackId = trackId;
        this.reloadMethod = reloadMethod;
        this.reloadChannel = reloadChannel;
    }

    void start(String url, long time) {
        startTimes.put(url, time);
    }

    void finish(String url, long time) {
        startTimes.remove(url);
    }
}
