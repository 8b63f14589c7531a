/*
 * Routes profile deep links. Two path segments open the profile screen. A third segment selects
 * the smartwatch payment list, language selection, payment orders, face verification enrollment,
 * or the profile opened on its security tab; unknown segments fall back to the profile. Remote
 * config is refreshed before any navigation. Face verification first queries member info: success
 * goes to enrollment, and failure sends the user home unless they are already there.
 */
package my.com.dorrevia.ewallet.router;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.List;
import java.util.Map;

import kotlin.Unit;

import my.com.dorrevia.common.ClientHelper;
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;
import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.common.internal._ContextKt;
import my.com.dorrevia.funding.paymentorder.IPaymentOrderNavigator;
import my.com.dorrevia.home.api.IHomeNavigator;
import my.com.dorrevia.payment.api.IPaymentNavigator;
import my.com.dorrevia.user.ProfileSection;
import my.com.dorrevia.user.router.UserRouter;
import my.com.dorrevia.user.rpc.IMemberInfoApi;
import my.com.dorrevia.user.view.UserProfileActivity;

public class ProfileMicroApp extends BaseMicroAppImp {

    private static final String PARAM_FACE_VERIFICATION = "faceverification";
    private static final String PARAM_HUAWEI_DASHBOARD = "smartwatch";

    private void navigateToHuaweiDashboard(Context context) {
        IPaymentNavigator paymentNavigator = Hummingbird.INSTANCE.provide(IPaymentNavigator.class);
        paymentNavigator.navigatorToPaymentWearListActivity(context);
    }

    @Override
    public void launch(@Nullable Activity fromActivity, @NonNull List<String> paths, @NonNull Map<String, String> parameters) {
        int pathSize = paths.size();
        if (pathSize < 2) {
            return;
        }
        // This runs on every route that passes the size check, including the plain profile route.
        AMCSConfigCenterUtilsKt.refreshAMCS();
        Context context = fromActivity != null ? fromActivity : ClientHelper.INSTANCE.getClient().getContext();
        if (pathSize == 2) {
            navigateToProfile(context);
            return;
        }
        // Matching is case-sensitive, so for example Language instead of language falls to the
        // profile default.
        switch (paths.get(2)) {
            case PARAM_HUAWEI_DASHBOARD:
                navigateToHuaweiDashboard(context);
                return;
            case "language":
                navigateToLanguage(context);
                return;
            case "paymentorder":
                IPaymentOrderNavigator orderNavigator = Hummingbird.INSTANCE.provide(IPaymentOrderNavigator.class);
                orderNavigator.navigateToPaymentOrder(context);
                // break and return behave the same here because nothing follows the switch.
                break;
            case PARAM_FACE_VERIFICATION:
                startToEnroll(context);
                break;
            case "scScore":
                navigateToSecurityScore(context);
                break;
            default:
                navigateToProfile(context);
        }
    }

    @VisibleForTesting
    public void navigateToProfile(Context context) {
        _ContextKt.navigateTo(context, UserProfileActivity.class, null);
    }

    @VisibleForTesting
    public void navigateToLanguage(Context context) {
        UserRouter.INSTANCE.navigateToSelectLanguageByDeepLink(context);
    }

    @VisibleForTesting
    public void navigateToSecurityScore(Context context) {
        // This opens the same profile activity as navigateToProfile, with an extra that selects
        // the security tab.
        _ContextKt.navigateTo(context, UserProfileActivity.class, input -> {
            input.putExtra("profile_select_tab", ProfileSection.SECURITY);
            return null;
        });
    }

    @VisibleForTesting
    public void startToEnroll(Context context) {
        // Enrollment waits for the member query; the success callback ignores the returned value
        // and only uses its arrival.
        Hummingbird.INSTANCE.provide(IMemberInfoApi.class).queryMemberInfo(
                (memberCheckAble) -> {
                    toEnroll(context);
                    return Unit.INSTANCE;
                },
                (code, message) -> {
                    // Home navigation is skipped when the context is already the home list
                    // activity, matched by class name, or when the context is not an activity,
                    // such as the application context.
                    if (!context.getClass().getName().contains("HomeListActivity") && context instanceof Activity) {
                        IHomeNavigator navigator = Hummingbird.INSTANCE.provide(IHomeNavigator.class);
                        navigator.navigateToHomePage((Activity) context, "");
                    }
                    return Unit.INSTANCE;
                }
        );
    }

    @VisibleForTesting
    public void toEnroll(Context context) {
        Context mContext = context;
        // The query callback can arrive after the activity has begun finishing; in that case the
        // application context is used.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            mContext = ClientHelper.INSTANCE.getClient().getContext();
        }
        UserRouter.INSTANCE.navigateToFaceVerification(mContext);
    }
}
