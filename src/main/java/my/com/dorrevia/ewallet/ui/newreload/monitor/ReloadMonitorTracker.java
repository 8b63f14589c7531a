/*
 * Logs the reload flow and its web page load times as BehaviourLog entries with biz type "reload".
 * Each entry carries the track id, channel and method from buildParams plus event-specific fields.
 * recordPageStart stores a start time per URL and recordPageFinished removes it to compute
 * cost_time. Both ignore URLs not starting with "http", "wallet" or "about". Both also feed the
 * same timestamps to PageTimer. recordFlowEnd runs once per tracker and drops any start times
 * still pending.
 */
package my.com.dorrevia.ewallet.ui.newreload.monitor;

import com.alipay.iap.android.aplog.core.LoggerFactory;
import com.alipay.iap.android.aplog.log.behavior.BehaviourLog;

import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;

public class ReloadMonitorTracker {

    private static final String bizType = "reload";

    private String trackId;
    private String reloadChannel;
    private String reloadMethod;
    private PageTimer pageTimer;

    /**
     * URL to start time in milliseconds; a second start for the same URL overwrites the first, and
     * an entry leaves only on a matching finish or at flow end.
     */
    private HashMap<String, Long> pageStartTimes = new HashMap<String, Long>();

    /**
     * Set by the first recordFlowEnd so that later calls log nothing.
     */
    private boolean flowEnded;

    public ReloadMonitorTracker(final String reloadMethod, final String reloadChannel) {
        // Copies the static track id at construction, so later changes to EventTracking.trackId do
        // not reach this tracker's logs.
        this.trackId = EventTracking.trackId;
        this.reloadMethod = reloadMethod;
        this.reloadChannel = reloadChannel;
        pageTimer = new PageTimer(trackId, reloadMethod, reloadChannel);
    }

    public void recordPageStart(String url) {
        // The timestamp is taken before the URL filter, so filtering does not add to the measured
        // time; url must be non-null or startsWith throws NullPointerException.
        long start = System.currentTimeMillis();
        if (!url.startsWith("http") && !url.startsWith("wallet") && !url.startsWith("about")) {
            return ;
        }
        pageTimer.start(url, start);

        HashMap<String, String> params = buildParams();
        params.put("url", url);
        sendLog("onPageStart", params);
        pageStartTimes.put(url, start);
    }

    public void recordPageFinished(String url) {
        long finish = System.currentTimeMillis();
        if (!url.startsWith("http") && !url.startsWith("wallet") && !url.startsWith("about")) {
            return ;
        }

        // Removing the entry makes a second finish for the same URL log nothing, and a finish with
        // no recorded start is ignored. Example: start at 1000 and finish at 1350 give cost_time
        // "350".
        Long start = pageStartTimes.remove(url);
        if(null != start){
            long loadTime = finish - start;
            pageTimer.finish(url, finish);
            HashMap<String, String> params = buildParams();
            params.put("url", url);
            params.put("cost_time", Long.toString(loadTime));
            sendLog("onPageFinished", params);
        }
    }

    public void recordFlowStart() {
        HashMap<String, String> params = buildParams();
        params.put("track_id", this.trackId);
        sendLog("onReloadFlowStart", params);
    }

    public void recordFlowEnd() {
        if (this.flowEnded) {
            return ;
        }
        this.flowEnded = true;
        HashMap<String, String> params = buildParams();
        sendLog("onReloadFlowEnd", params);
        // Clears only this map; a page that finishes after flow end then finds no start and logs
        // no onPageFinished.
        pageStartTimes.clear();
    }

    /**
     * Logs for any URL, with no prefix filter, and still logs after the flow has ended.
     */
    public void recordClickClose(String url) {
        HashMap<String, String> params = buildParams();
        params.put("url", url);
        sendLog("onClickClose", params);
    }

    public void recordBackPressed(String url) {
        HashMap<String, String> params = buildParams();
        params.put("url", url);
        sendLog("onBackPressed", params);
    }

    private HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("track_id", trackId);
        params.put("reloadChannel", reloadChannel);
        params.put("reloadMethod", reloadMethod);
        return params;
    }

    /**
     * Copies every entry of params into the log's extra parameters under the given seed id, then
     * appends the log to the logger's context.
     */
    static void sendLog(String seedId, Map<String, String> params) {
        BehaviourLog log = new BehaviourLog();
        log.setSeedID(seedId);
        log.setBizType(bizType);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            log.putExtParam(entry.getKey(), entry.getValue());
        }
        LoggerFactory.getLogContext().appendLog(log);
    }
}
