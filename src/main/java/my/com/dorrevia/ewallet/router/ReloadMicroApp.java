/*
 * Routes reload deep links. Two path segments open the add money home. A third segment opens
 * minimum reload education, auto reload, soft PIN or the international page; other third segments
 * and longer paths do nothing. For the home screen, startReloadHome builds the intent from query
 * parameters, sends tracking events, and starts it through startActivity. That method adds
 * FLAG_ACTIVITY_NEW_TASK for non-activity contexts.
 */
package my.com.dorrevia.ewallet.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import my.com.dorrevia.common.ClientHelper;
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker;
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack;
import my.com.dorrevia.common.aliservice.eventtrack.EventTrackHelper;
import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.common.util.LogUtils;
import my.com.dorrevia.common.util.StringUtils;
import my.com.dorrevia.funding.reload.IReloadNavigator;
import my.com.dorrevia.funding.reload.ReloadDeeplinkHelper;
import my.com.dorrevia.funding.reload.autoreload.view.FundAutoReloadActivity;
import my.com.dorrevia.funding.reload.homeentry.AddMoneyHomeActivity;
import my.com.dorrevia.funding.transfers.pages.main.duitnow.DuitnowGuidActivity;

/**
 * 充值路由
 */
public class ReloadMicroApp extends BaseMicroAppImp {

    /**
     * This query key is copied unchanged into the intent extra of the same name.
     */
    public static final String REDIRECTURL = "redirectUrl";
    /**
     * This query key's value selects intent flags, tracking events, or an early stop in
     * startReloadHome.
     */
    public static final String SOURCE = "source";

    @VisibleForTesting
    public void clickNotification(Object object, String uuId, String spm) {
        // This builds the click event for an opened notification. bizId comes from the __bizid
        // parameter and may be null.
        Map<String, String> extParams = new HashMap<>();
        extParams.put("ENTRY", "notification");
        extParams.put("tag", "0806");
        extParams.put("bizId", uuId);
        EventTrack.INSTANCE.spmClick(object, spm, "clicked", extParams);
    }

    @Override
    public void launch(@Nullable Activity fromActivity, @NonNull List<String> paths, @NonNull Map<String, String> parameters) {
        if (paths.size() < 2) {
            return;
        }
        Context context = fromActivity != null ? fromActivity : ClientHelper.INSTANCE.getClient().getContext();
        // Exactly two segments open the home screen and three select a sub-page below; four or
        // more fall through with no navigation.
        if (paths.size() == 2) {
            startReloadHome(context, parameters, AddMoneyHomeActivity.class);
        } else if (paths.size() == 3) {
            IReloadNavigator navigator = null;

            switch (paths.get(2)) {
                case "minimum_reload_education":
                    DuitnowGuidActivity.Companion.navigateToDestination(context);
                    break;

                case "auto_reload":
                    FundAutoReloadActivity.Companion.startAutoReloadActivity(context);
                    break;

                case "softpin":
                    navigator = Hummingbird.INSTANCE.provide(IReloadNavigator.class);
                    navigator.navigateToSoftPin(context);
                    break;
                case "international":
                    // The helper receives all query parameters, not only the path.
                    ReloadDeeplinkHelper helper = new ReloadDeeplinkHelper();
                    helper.navigateToInternationalWithTab(context, parameters);
                    break;
                default:
                    break;
            }
        }
    }

    @VisibleForTesting
    void startActivity(Context context, Intent intent) {
        // Starting an activity from a non-activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @VisibleForTesting
    public void startReloadHome(Context ctx, Map<String, String> parameters, Class claz) {
        Intent intent = new Intent(ctx, claz);

        //“Registration-based reload guide”名单中的 activity
        String source = parameters.get(SOURCE);
        // This sets flag 1 first; a digit extra_intent_flag parameter later overwrites the same
        // extra.
        if (!TextUtils.isEmpty(source) && TextUtils.equals(source, "registration_guide")) {
            intent.putExtra("extra_intent_flag", 1);
        }

        if (!TextUtils.isEmpty(source) && TextUtils.equals(source, "notification")) {
            uploadAutoReloadTracker(parameters);
            // A notification source triggers two events: the auto-debit tracker and a click event.
            clickNotification(this, parameters.get("__bizid"), "a1191.b10312.c24606.d45860");
        }

        String extraFlag = parameters.get("extra_intent_flag");
        boolean isLazadaSource = "lazada".equalsIgnoreCase(parameters.get(SOURCE));

        // check lazada relaod flag
        if (isLazadaSource && AMCSConfigCenterUtilsKt.lazadaReloadEmergency()) {
            return;
        }

        // This source with no explicit flag defaults to 5; an explicit flag is kept.
        if (TextUtils.isEmpty(extraFlag) && isLazadaSource) {
            extraFlag = String.valueOf(5);
        }

        // For example, extra_intent_flag=3 puts 3 into the intent. A value of abc is logged as an
        // error and leaves any earlier extra unchanged, such as 1 from registration_guide.
        if (extraFlag != null) { // Only the "extraFlag" is not null will enter it.
            if (StringUtils.Companion.isDigit(extraFlag)) {
                intent.putExtra("extra_intent_flag", Integer.parseInt(extraFlag));
            } else {
                LogUtils.e(new RuntimeException("extraFlag is not digit"), true);
            }
        }

        // Flags are compared with the exact string true, so True or 1 do not enable them.
        String needReload = Boolean.toString(true);
        String notifyReloadResult = parameters.get("notifyReloadResult");
        if (TextUtils.equals(parameters.get("clearTop"), needReload)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }

        if (TextUtils.equals(notifyReloadResult, needReload)) {
            intent.putExtra("notifyReloadResult", true);
        }

        String parameter = parameters.get("extra_intent_result_state");
        if (!TextUtils.isEmpty(parameter)) {
            intent.putExtra("extra_intent_result_state", parameter);
        }

        // Flag 5, whether explicit or defaulted above, is tracked as its own event; every other
        // launch, including one with no flag, uses the push event.
        if (TextUtils.equals(extraFlag, String.valueOf(5))) {
            EventTrackHelper.track("RELOAD_GOOGLE_TOPUP");
        } else {
            EventTrackHelper.track("RELOAD_PUSH_REMOTE");
        }

        String callBackUrl = parameters.get(REDIRECTURL);
        // The extra is put even when the parameter is absent, so it then holds null.
        intent.putExtra(REDIRECTURL, callBackUrl);

        startActivity(ctx, intent);
    }


    /**
     * 上报autoreload shortcut
     */
    @VisibleForTesting
    void uploadAutoReloadTracker(@NonNull Map<String, String> parameters) {
        String appModule = parameters.get("appModule");
        String clickName = parameters.get("clickName");
        // Only the AutoDebit module, in any letter case, is reported, and clickName may be null.
        if ("AutoDebit".equalsIgnoreCase(appModule)) {
            Map<String, Object> tracker = new HashMap<>();
            tracker.put("appModule", appModule);
            tracker.put("pageView", "MyAutoDebit");
            tracker.put("clickType", "button");
            tracker.put("clickName", clickName);
            CleverTapTracker.INSTANCE.push("click", tracker);
        }
    }
}
