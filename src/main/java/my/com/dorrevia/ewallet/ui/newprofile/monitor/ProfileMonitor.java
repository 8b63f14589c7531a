/*
 * Holds the tracking identifiers used by the profile pages and builds the parameter map sent with
 * tracking calls. Callers set the shared static lastClickParam, and getTrackingParams copies its
 * current value into each new map along with the default entry parameters. Each SPM constant name
 * repeats the segments of its value after the shared a1117 prefix.
 */
package my.com.dorrevia.ewallet.ui.newprofile.monitor;

import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;

public class ProfileMonitor {

    public static final String SPM_B9597_C23049_D42784 = "a1117.b9597.c23049.d42784";
    public static final String SPM_B9584 = "a1117.b9584";
    public static final String SPM_B9605_C23125 = "a1117.b9605.c23125";
    public static final String SPM_B9605_C23126 = "a1117.b9605.c23126";
    public static final String SPM_B9598_C23127 = "a1117.b9598.c23127";
    public static final String SPM_B9598_C23128 = "a1117.b9598.c23128";
    public static final String SPM_B9594_C23119 = "a1117.b9594.c23119";
    public static final String SPM_B9594_C23120 = "a1117.b9594.c23120";
    public static final String SPM_B9594_C23045 = "a1117.b9594.c23045";
    /**
     * Page-name prefixes and event names kept beside the SPM identifiers; none of them is read in
     * this class.
     */
    public static final String LOGIN_PAGE_PREFIX = "PROFILE_LOGIN_";
    public static final String HOME_PAGE_PREFIX = "PROFILE_HOME_";
    public static final String PIN_CHECK_FORGOT_PIN = "PIN_CHECK_PAGE_FORGOT_PIN";
    public static final String LOGIN_FORGOT_PIN = "LOGIN_PAGE_FORGOT_PIN";
    public static final String PIN_CHECK_SUBMIT = "PIN_CHECK_PAGE_SUBMIT";
    /**
     * Key under which getTrackingParams stores lastClickParam.
     */
    public static final String LAST_CLICK_PARAMETRIC_KEY_NAME = "LAST_CLICK_PARAMETRIC_KEY";
    /**
     * Shared static state read on every getTrackingParams call. It starts empty, so the key is
     * present with an empty value until a caller sets it.
     */
    public static String lastClickParam = "";

    /**
     * A second group of SPM identifiers, named by the same scheme as the first.
     */
    public static final String SPM_B9595 = "a1117.b9595";
    public static final String SPM_B9602_C23054_D42789 = "a1117.b9602.c23054.d42789";
    public static final String SPM_B9592_C23039_D42773 = "a1117.b9592.c23039.d42773";
    public static final String SPM_B9585 = "a1117.b9585";
    public static final String SPM_B9598 = "a1117.b9598";
    public static final String SPM_B9596 = "a1117.b9596";
    public static final String SPM_B9579 = "a1117.b9579";
    public static final String SPM_B9603 = "a1117.b9603";
    public static final String SPM_B9592_C23040_D42774 = "a1117.b9592.c23040.d42774";
    public static final String SPM_B9598_C23052_D42787 = "a1117.b9598.c23052.d42787";
    public static final String SPM_B9578_C23047_D42782 = "a1117.b9578.c23047.d42782";
    public static final String SPM_B9578_C23026_D42757 = "a1117.b9578.c23026.d42757";
    public static final String SPM_B9604 = "a1117.b9604";
    public static final String SPM_B9592_C23041_D42778 = "a1117.b9592.c23041.d42778";
    public static final String SPM_B9600 = "a1117.b9600";
    public static final String SPM_B9578_C23048_D42783 = "a1117.b9578.c23048.d42783";
    public static final String SPM_B9579_C23028_D42759 = "a1117.b9579.c23028.d42759";
    public static final String SPM_B9605 = "a1117.b9605";
    public static final String SPM_B9594 = "a1117.b9594";
    public static final String SPM_B9579_C23028_D42772 = "a1117.b9579.c23028.d42772";
    public static final String SPM_B9601 = "a1117.b9601";
    public static final String SPM_B9597 = "a1117.b9597";
    public static final String SPM_B9583 = "a1117.b9583";
    public static final String SPM_B9594_C23045_D42780 = "a1117.b9594.c23045.d42780";
    public static final String SPM_B9592 = "a1117.b9592";
    public static final String SPM_B9602 = "a1117.b9602";

    public static Map<String, String> getTrackingParams() {
        // A new map is built on each call, so a caller that edits it does not change later
        // results.
        Map<String, String> trackParams = new HashMap<>();
        trackParams.put(LAST_CLICK_PARAMETRIC_KEY_NAME, lastClickParam);
        // Default entry params are added last, so one using the same key would replace
        // lastClickParam.
        trackParams.putAll(EventTracking.buildDefaultEntryParams());
        return trackParams;
    }
}
