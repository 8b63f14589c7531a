/*
 * Holds the tracking position codes used by the reload screens and reports when payment-result
 * polling ends. reportPollingFinish always sends a MonitorWrapper behaviour event that carries the
 * polling count, duration and result, under keys taken from ReloadConstant. When the result is
 * exactly PAYMENT_SUCCESS, it also calls reportReloadComplete, which logs a completion event to
 * both Facebook App Events and Firebase Analytics. Both use the App singleton as their context. No
 * state is kept between calls, so each call reports on its own.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload;

import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.iap.android.common.log.MonitorWrapper;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.ewallet.App;

public class ReloadBuryingPoint {

    // 埋点位置码，按 页面.区块.元素 各段命名
    public static final String SPM_B8993_C21515 = "a896.b8993.c21515";
    /**
     * Each constant name mirrors its value. The dot-separated segments after the shared "a896"
     * prefix are joined with underscores, so SPM_B8992_C21517 is "a896.b8992.c21517". A shorter
     * code such as SPM_B8992 is the prefix of every longer code that starts with it.
     */
    public static final String SPM_B8992 = "a896.b8992";
    public static final String SPM_B8992_C21517 = "a896.b8992.c21517";
    public static final String SPM_B8991_C21510_D39344 = "a896.b8991.c21510.d39344";
    public static final String SPM_B8993_C21515_D39354 = "a896.b8993.c21515.d39354";
    public static final String SPM_B8992_C21513 = "a896.b8992.c21513";
    public static final String SPM_B8992_C21517_D39357 = "a896.b8992.c21517.d39357";

    public static final String SPM_B8991_C21510_D39345 = "a896.b8991.c21510.d39345";
    public static final String SPM_B8993_C21515_D39355 = "a896.b8993.c21515.d39355";
    public static final String SPM_B8992_C21513_D39350 = "a896.b8992.c21513.d39350";
    public static final String SPM_B8992_C21517_D39358 = "a896.b8992.c21517.d39358";

    public static final String SPM_B8991_C21511_D39346 = "a896.b8991.c21511.d39346";
    public static final String SPM_B8994 = "a896.b8994";
    public static final String SPM_B8991 = "a896.b8991";
    public static final String SPM_B8992_C21513_D39351 = "a896.b8992.c21513.d39351";

    public static final String SPM_B8992_C21518 = "a896.b8992.c21518";
    public static final String SPM_B8991_C21511_D39347 = "a896.b8991.c21511.d39347";
    public static final String SPM_B8994_C21516 = "a896.b8994.c21516";
    public static final String SPM_B8991_C21510 = "a896.b8991.c21510";

    public static final String SPM_B8993 = "a896.b8993";
    public static final String SPM_B8991_C21511_D39348 = "a896.b8991.c21511.d39348";
    public static final String SPM_B8994_C21516_D39356 = "a896.b8994.c21516.d39356";
    public static final String SPM_B8991_C21510_D39343 = "a896.b8991.c21510.d39343";

    public static final String SPM_B8995_C21522_D39376 = "a896.b8995.c21522.d39376";
    public static final String SPM_B8992_C21518_D39365 = "a896.b8992.c21518.d39365";
    public static final String SPM_B8995 = "a896.b8995";


    public static final String SPM_B8992_C21518_D39360 = "a896.b8992.c21518.d39360";
    public static final String SPM_B8992_C21518_D39371 = "a896.b8992.c21518.d39371";
    public static final String SPM_B8992_C21518_D39366 = "a896.b8992.c21518.d39366";
    public static final String SPM_B8995_C21519 = "a896.b8995.c21519";
    public static final String SPM_B8992_C21518_D39361 = "a896.b8992.c21518.d39361";
    public static final String SPM_B8992_C21518_D39372 = "a896.b8992.c21518.d39372";
    public static final String SPM_B8992_C21518_D39367 = "a896.b8992.c21518.d39367";
    public static final String SPM_B8996 = "a896.b8996";
    public static final String SPM_B8992_C21518_D39362 = "a896.b8992.c21518.d39362";
    public static final String SPM_B8992_C21518_D39373 = "a896.b8992.c21518.d39373";
    public static final String SPM_B8992_C21518_D39368 = "a896.b8992.c21518.d39368";
    public static final String SPM_B8996_C21520 = "a896.b8996.c21520";
    public static final String SPM_B8992_C21518_D39363 = "a896.b8992.c21518.d39363";
    public static final String SPM_B8992_C21518_D39374 = "a896.b8992.c21518.d39374";
    public static final String SPM_B8992_C21518_D39369 = "a896.b8992.c21518.d39369";
    public static final String SPM_B8995_C21522 = "a896.b8995.c21522";
    public static final String SPM_B8992_C21518_D39364 = "a896.b8992.c21518.d39364";
    public static final String SPM_B8992_C21518_D39375 = "a896.b8992.c21518.d39375";
    public static final String SPM_B8992_C21518_D39359 = "a896.b8992.c21518.d39359";
    public static final String SPM_B8992_C21518_D39370 = "a896.b8992.c21518.d39370";
    public static final String SPM_B8894 = "a896.b8894";
    public static final String SPM_B10013 = "a896.b10013";
    public static final String SPM_B10013_C23961 = "a896.b10013.c23961";
    public static final String SPM_B10013_C23961_D44648 = "a896.b10013.c23961.d44648";
    public static final String SPM_B10015 = "a896.b10015";
    public static final String SPM_B10015_C23964 = "a896.b10015.c23964";
    public static final String SPM_B10015_C23964_D44651 = "a896.b10015.c23964.d44651";
    public static final String SPM_B8902_C23965 = "a896.b8902.c23965";
    public static final String SPM_B8902_C23965_D44652 = "a896.b8902.c23965.d44652";
    public static final String SPM_B10015_C23964_D44654 = "a896.b10015.c23964.d44654";
    public static final String SPM_B10017 = "a896.b10017";
    public static final String SPM_B10017_C23970 = "a896.b10017.c23970";
    public static final String SPM_B10017_C23970_D44666 = "a896.b10017.c23970.d44666";
    public static final String SPM_B10018 = "a896.b10018";
    public static final String SPM_B10018_C23971 = "a896.b10018.c23971";
    public static final String SPM_B10018_C23971_D44667 = "a896.b10018.c23971.d44667";
    public static final String SPM_B10018_C23971_D44668 = "a896.b10018.c23971.d44668";

    /**
     * All three values are strings already formatted by the caller and are put into the map
     * exactly as given; HashMap accepts null values, so a null argument becomes a null entry
     * rather than a missing key. The monitor event is sent on every call, whatever the result.
     */
    public static void reportPollingFinish(String pollingCount, String duration, String pollingResult) {
        Map<String, String> params = new HashMap<>();
        params.put(ReloadConstant.POLLING_COUNT_KEY, pollingCount);
        params.put(ReloadConstant.DURATION_KEY, duration);
        params.put(ReloadConstant.POLLING_RESULT_KEY, pollingResult);
        MonitorWrapper.behaviour(ReloadConstant.POLLING_FINISH_EVENT, params);

        // Only an exact, case-sensitive match with "PAYMENT_SUCCESS" triggers the extra events. A
        // result such as "pending", "fail" or ReloadConstant.SUCCESS ("SUCCESS") sends only the
        // monitor event above.
        if (pollingResult != null && TextUtils.equals(ReloadConstant.PAYMENT_SUCCESS, pollingResult)) {
            //FB埋点
            reportReloadComplete();
        }

    }

    /**
     * A new Facebook logger and the Firebase instance are fetched on each call rather than cached.
     * Both event names are fixed literals, so a successful reload always produces the same two
     * events.
     */
    private static void reportReloadComplete() {
        // activateApp runs here on every successful reload, before the logger is created from the
        // same application context.
        AppEventsLogger.activateApp(App.getInstance());
        AppEventsLogger logger = AppEventsLogger.newLogger(App.getInstance());
        logger.logEvent("fb_mobile_achievement_unlocked");

        //firebase上报
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(App.getInstance());
        // The Bundle is empty, so the Firebase event carries its name only, with no amount or
        // payment-type parameters.
        mFirebaseAnalytics.logEvent("RELOAD_COMPLETE", new Bundle());
    }
}
