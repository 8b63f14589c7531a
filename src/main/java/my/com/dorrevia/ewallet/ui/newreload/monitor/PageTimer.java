package my.com.dorrevia.ewallet.ui.newreload.monitor;

import java.util.HashMap;
import java.util.Map;

/**
 * Times the pages of one reload flow for ReloadMonitorTracker: a page's finish after its start is
 * logged as "onPageTime" with the start and finish times, under the flow's track id, channel and
 * method.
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
        Long start = startTimes.remove(url);
        if (start == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("track_id", trackId);
        params.put("reloadChannel", reloadChannel);
        params.put("reloadMethod", reloadMethod);
        params.put("url", url);
        params.put("start_time", Long.toString(start));
        params.put("finish_time", Long.toString(time));
        ReloadMonitorTracker.sendLog("onPageTime", params);
    }
}
