/*
 * Builds the parameter map for reload business monitoring. It combines the shared static trackId
 * with the entry, channel and method passed in; HashMap also accepts null values.
 */
package my.com.dorrevia.ewallet.ui.newreload;

import java.util.HashMap;
import java.util.Map;

public class ReloadSrBizMonitor {
    public static String trackId = "";
    public static final String ENTRY_KEY = "ENTRY";


    public static Map<String, String> buildParams(String entry, String paymentType, String reloadingType) {
        Map<String, String> map = new HashMap<>();
        map.put("track_id", trackId);
        map.put("reloadChannel", paymentType);
        map.put("reloadMethod", reloadingType);
        map.put(ENTRY_KEY, entry);
        return map;
    }

}
