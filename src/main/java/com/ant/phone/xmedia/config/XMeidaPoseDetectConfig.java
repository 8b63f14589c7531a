/*
 * Holds pose-detection settings built from JSON config strings: a device black list, CPU and
 * device white lists, and string-valued tuning parameters with defaults. The parse methods fill
 * the maps. inBlackList and inWhiteList then match the current device's CPU info, manufacturer and
 * model against those maps using lowercase substring tests. A white-list hit also records the
 * matching numeric key as a 1-based index. parseParams later uses that index to pick one frame
 * interval from a pipe-separated list, so inWhiteList must run before parseParams for that choice
 * to take effect.
 */
package com.ant.phone.xmedia.config;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ant.phone.xmedia.api.utils.OtherUtils;
import com.ant.phone.xmedia.log.MLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XMeidaPoseDetectConfig {

    private static final String TAG = "XMeidaPoseDetectConfig";

    //black list
    private static final String DEVICE_KEY = "device";

    //white list
    private static final String CPU_KEY = "cpu";
    /**
     * Maps a numeric index key to CPU-info patterns; the key of the matching list becomes
     * selectedIndex.
     */
    private Map<String, List<String>> cpuWhiteList = new HashMap<String, List<String>>();
    /**
     * Maps a manufacturer name to an index-keyed pattern map, whose patterns are matched against
     * the device model.
     */
    private Map<String, Map<String, List<String>>> deviceWhiteList
            = new HashMap<String, Map<String, List<String>>>();

    //pose black list
    private Map<String, List<String>> blackList = new HashMap<String, List<String>>();

    //pose params
    public static final String FRAME_INTERVAL = "frameInterval";
    public static final String NORMAL_SCALE = "normalScale";
    public static final String ANGLE_THRESHOLD = "angleThreshold";
    public static final String SHAKE_THRESHOLD = "shakeThreshold";
    /**
     * Values stay strings and are parsed by whoever reads them; parseParams replaces only the keys
     * present in its input.
     */
    private Map<String, String> params = new HashMap<String, String>();

    //params selection
    private int selectedIndex = 2;


    /**
     * Seeds defaults so getParams has a value for all four keys even when parseParams is never
     * called or its input lacks a key.
     */
    public XMeidaPoseDetectConfig() {
        //default value
        params.put(FRAME_INTERVAL, "300");
        params.put(NORMAL_SCALE, "1.25");
        params.put(ANGLE_THRESHOLD, "100");
        params.put(SHAKE_THRESHOLD, "40");
    }

    /**
     * Lowercases the text but uses each pattern as given, so only lowercase patterns can match.
     * Any substring hit counts, e.g. "sm-g9500" matches "sm-g95". An empty list returns false.
     */
    private boolean matchesAny(String text, List<String> patterns) {
        for (String pattern : patterns) {
            if (text.toLowerCase().contains(pattern)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tries keys in HashMap iteration order, which is unspecified, so when several lists match,
     * the winning index is not fixed. The winning key must parse as an int, or
     * NumberFormatException escapes to the caller.
     */
    private boolean matchWhiteList(String obj, Map<String, List<String>> whiteList) {
        for (String key : whiteList.keySet()) {
            if (matchesAny(obj, whiteList.get(key))) {
                setSelectedIndex(Integer.parseInt(key));
                return true;
            }
        }
        return false;
    }

    /**
     * Turns an object such as {"1":"a|b","2":"c"} into 1→[a,b] and 2→[c]. Empty values are skipped
     * and existing keys are overwritten. A parse failure, including input that is not a JSON
     * object, is logged, and entries added so far are kept.
     */
    private void parseStringListMap(String obj, Map<String, List<String>> destMap) {
        try {
            JSONObject jsonObject = (JSONObject) JSON.parse(obj);
            if (jsonObject != null) {
                for (String key : jsonObject.keySet()) {
                    String value = jsonObject.getString(key);
                    if (!TextUtils.isEmpty(value)) {
                        String[] strs = value.split("\\|");
                        destMap.put(key, Arrays.asList(strs));
                    }
                }
            }
        } catch (Throwable t) {
            MLog.e(TAG, "parse config 0 failed.", t);
        }
    }

    /**
     * Works like parseStringListMap one level deeper: each value is itself a JSON object of pipe
     * lists, parsed into a fresh inner map.
     */
    private void parseNestedListMap(String obj,
                                    Map<String, Map<String, List<String>>> destMap) {
        try {
            JSONObject jsonObject = (JSONObject) JSON.parse(obj);
            if (jsonObject != null) {
                for (String key : jsonObject.keySet()) {
                    String value = jsonObject.getString(key);
                    if (!TextUtils.isEmpty(value)) {
                        Map<String, List<String>> newMap = new HashMap<String, List<String>>();
                        parseStringListMap(value, newMap);
                        destMap.put(key, newMap);
                    }
                }
            }
        } catch (Throwable t) {
            MLog.e(TAG, "parse config 1 failed.", t);
        }
    }

    /**
     * Picks the i-th (1-based) pipe-separated segment, clamping i to the segment count. With
     * "300|200|100", i=2 gives "200" and i=5 gives "100". An i of 0 or below throws
     * ArrayIndexOutOfBoundsException.
     */
    private String pickSegment(int i, String s) {
        String[] strs = s.split("\\|");
        i = (i <= strs.length) ? i : strs.length;
        return strs[i - 1];
    }

    /**
     * Returns false when no black list is loaded; otherwise returns true when the device model
     * matches a pattern listed for its manufacturer.
     */
    public boolean inBlackList() {
        if (this.blackList.isEmpty()) {
            return false;
        }
        if (!this.blackList.isEmpty()) {
            String deviceName = OtherUtils.getDeviceManufacturer();
            if (!TextUtils.isEmpty(deviceName)) {
                String deviceModel = OtherUtils.getDeviceModel();
                // The manufacturer is looked up as an exact, case-sensitive map key; only the
                // model goes through substring matching.
                List<String> patterns = blackList.get(deviceName);
                if (patterns != null && !TextUtils.isEmpty(deviceModel)
                        && matchesAny(deviceModel, patterns)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean inWhiteList() {
        // CPU matching is tried first; a CPU hit sets selectedIndex and skips the device check.
        if (!this.cpuWhiteList.isEmpty()) {
            String cpuInfo = OtherUtils.getCpuInfo();
            if (!TextUtils.isEmpty(cpuInfo)
                    && matchWhiteList(cpuInfo, cpuWhiteList)) {
                return true;
            }
        }
        if (!this.deviceWhiteList.isEmpty()) {
            String deviceName = OtherUtils.getDeviceManufacturer();
            if (!TextUtils.isEmpty(deviceName)) {
                String deviceModel = OtherUtils.getDeviceModel();
                Map<String, List<String>> whiteList = deviceWhiteList.get(deviceName);
                if (whiteList != null && !TextUtils.isEmpty(deviceModel)
                        && matchWhiteList(deviceModel, whiteList)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only the "device" key (any case) is read, and its value is a manufacturer-to-pipe-list
     * object. Repeated calls merge into the same map.
     */
    public void parseBlackList(String obj) {
        if (TextUtils.isEmpty(obj)) {
            return;
        }
        try {
            JSONObject jsonObject = (JSONObject) JSON.parse(obj);
            if (jsonObject != null) {
                for (String key : jsonObject.keySet()) {
                    if (DEVICE_KEY.equalsIgnoreCase(key)) {
                        parseStringListMap(jsonObject.getString(key), blackList);
                    } else {
                        MLog.w(TAG, "parse black list unsupported key:" + key);
                    }
                }
            }
        } catch (Throwable t) {
            MLog.e(TAG, "parse black list failed.", t);
        }
    }

    public void parseParams(String obj) {
        if (TextUtils.isEmpty(obj)) {
            return;
        }
        try {
            JSONObject jsonObject = (JSONObject) JSON.parse(obj);
            if (jsonObject != null) {
                for (String key : jsonObject.keySet()) {
                    if (FRAME_INTERVAL.equalsIgnoreCase(key)) {
                        // Only the frame interval is chosen by the white-list index; the other
                        // three values are stored verbatim. A pickSegment exception ends the loop
                        // through the catch, leaving later keys unset.
                        params.put(FRAME_INTERVAL, pickSegment(getSelectedIndex(),
                                jsonObject.getString(key)));
                    } else if (NORMAL_SCALE.equalsIgnoreCase(key)) {
                        params.put(NORMAL_SCALE, jsonObject.getString(key));
                    } else if (ANGLE_THRESHOLD.equalsIgnoreCase(key)) {
                        params.put(ANGLE_THRESHOLD, jsonObject.getString(key));
                    } else if (SHAKE_THRESHOLD.equalsIgnoreCase(key)) {
                        params.put(SHAKE_THRESHOLD, jsonObject.getString(key));
                    } else {
                        MLog.w(TAG, "parse params unsupported key:" + key);
                    }
                }
            }
        } catch (Throwable t) {
            MLog.e(TAG, "parse params failed.", t);
        }
    }

    /**
     * The "cpu" value is an index-to-pipe-list object, and the "device" value nests one such
     * object per manufacturer.
     */
    public void parseWhiteList(String obj) {
        if (TextUtils.isEmpty(obj)) {
            return;
        }
        try {
            JSONObject jsonObject = (JSONObject) JSON.parse(obj);
            if (jsonObject != null) {
                for (String key : jsonObject.keySet()) {
                    if (CPU_KEY.equalsIgnoreCase(key)) {
                        parseStringListMap(jsonObject.getString(key), cpuWhiteList);
                    } else if (DEVICE_KEY.equalsIgnoreCase(key)) {
                        parseNestedListMap(jsonObject.getString(key),
                                deviceWhiteList);
                    } else {
                        MLog.w(TAG, "parse white list unsupported key:" + key);
                    }
                }
            }
        } catch (Throwable t) {
            MLog.e(TAG, "parse white list failed.", t);
        }
    }

    /**
     * Returns the live map, so holders see later parse calls.
     */
    public Map<String, String> getParams() {
        return params;
    }

    private int getSelectedIndex() {
        return selectedIndex;
    }

    private void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
