/*
 * Sends tracking events to the monitor log under the business type "RDS_INFO", with one static
 * method per event kind. Each method copies the shared commonParams map and adds its own fields.
 * It also adds the start and end times as decimal strings, the current environment token id and
 * the given device id. It then reports the map under an event name of the form RDS_INFO_ON... .
 * The shared map itself is never modified here, so no event's fields carry over into another.
 */
package my.com.dorrevia.ewallet.utils.rds;

import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;

import java.util.HashMap;

public class RDSEventTracker {

    private static final String bizType = "RDS_INFO";

    /**
     * Base fields copied into every event; nothing in this class adds entries to it, so each event
     * starts from whatever it already holds.
     */
    private static final HashMap<String, String> commonParams = new HashMap<>();

    public static final class Events {

        public static void onPageCreate(String pageName, String refPageName, long startTime, long endTime, String utdid) {

            // Copying keeps per-event fields out of the shared base map; a pageName put here does
            // not appear in the next event.
            HashMap<String, String> params = new HashMap<>(commonParams);
            params.put("pageName", pageName);
            params.put("refPageName", refPageName);
            // Times arrive as millisecond longs and are sent as decimal strings, so 1700000000000
            // becomes "1700000000000".
            params.put("startTime", String.valueOf(startTime));
            params.put("endTime", String.valueOf(endTime));
            // Read fresh on every event, so a changed token is picked up by the next call.
            params.put("tokenId", EnvironmentInfoHost.getEnvironmentInfo().tokenId);

            //add deviceID
            params.put("deviceID", utdid);
            // The first argument is the event name; the same bizType groups all six event kinds.
            MonitorWrapper.behaviour("RDS_INFO_ONPAGECREAT", bizType, params);
        }

        public static void onControlClick(String pageName, String controlName, long startTime, long endTime, String utdid) {
            HashMap<String, String> params = new HashMap<>(commonParams);
            params.put("pageName", pageName);
            params.put("controlName", controlName);
            params.put("startTime", String.valueOf(startTime));
            params.put("endTime", String.valueOf(endTime));
            params.put("tokenId", EnvironmentInfoHost.getEnvironmentInfo().tokenId);
            //add deviceID
            params.put("deviceID", utdid);
            MonitorWrapper.behaviour("RDS_INFO_ONCONTROLCLICK", bizType, params);
        }

        public static void onKeyDown(String pageName, String controlName, String keyValue, long startTime, long endTime, String utdid) {
            HashMap<String, String> params = new HashMap<>(commonParams);
            params.put("pageName", pageName);
            params.put("controlName", controlName);
            params.put("keyValue", keyValue);
            params.put("startTime", String.valueOf(startTime));
            params.put("endTime", String.valueOf(endTime));
            params.put("tokenId", EnvironmentInfoHost.getEnvironmentInfo().tokenId);
            //add deviceID
            params.put("deviceID", utdid);
            MonitorWrapper.behaviour("RDS_INFO_ONKEYDOWN", bizType, params);
        }

        public static void onFocusChange(String pageName, String controlName, boolean hasFocus, long startTime, long endTime, String utdid) {
            HashMap<String, String> params = new HashMap<>(commonParams);
            params.put("pageName", pageName);
            params.put("controlName", controlName);
            // The focus state reuses the keyValue key and is sent as "true" or "false".
            params.put("keyValue",hasFocus+"");
            params.put("startTime", String.valueOf(startTime));
            params.put("endTime", String.valueOf(endTime));
            params.put("tokenId", EnvironmentInfoHost.getEnvironmentInfo().tokenId);
            //add deviceID
            params.put("deviceID", utdid);
            MonitorWrapper.behaviour("RDS_INFO_ONFOCUSCHANGE", bizType, params);
        }

        public static void onTouchScreen(String pageName, String controlName, double valuex, double valuey, long startTime, long endTime, String utdid) {
            HashMap<String, String> params = new HashMap<>(commonParams);
            params.put("pageName", pageName);
            params.put("controlName", controlName);
            // Coordinates go through String.valueOf(double), so 12 becomes "12.0" and 12.5 stays
            // "12.5".
            params.put("valueX", String.valueOf(valuex));
            params.put("valueY", String.valueOf(valuey));
            params.put("startTime", String.valueOf(startTime));
            params.put("endTime", String.valueOf(endTime));
            params.put("tokenId", EnvironmentInfoHost.getEnvironmentInfo().tokenId);
            //add deviceID
            params.put("deviceID", utdid);
            MonitorWrapper.behaviour("RDS_INFO_ONTOUCHSCREEN", bizType, params);
        }

        public static void onPageEnd(String userNo, long startTime, long endTime, String utdid) {

            HashMap<String, String> params = new HashMap<>(commonParams);
            // This event has no page or control fields; the user is sent under the key "userNO".
            params.put("userNO", userNo);
            params.put("startTime", String.valueOf(startTime));
            params.put("endTime", String.valueOf(endTime));
            params.put("tokenId", EnvironmentInfoHost.getEnvironmentInfo().tokenId);
            //add deviceID
            params.put("deviceID", utdid);
            MonitorWrapper.behaviour("RDS_INFO_ONPAGEEND", bizType, params);
        }
    }
}
