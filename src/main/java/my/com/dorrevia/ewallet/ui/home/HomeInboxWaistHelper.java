/*
 * Turns a home reminder tap into navigation. The reminder type string selects a target: a
 * pay-direct web page or the card list, auto reload, the reload wallet screen, the quick-payment
 * bind-card page, or an eKYC web page. Most branches also send a click-tracking event first. The
 * fragment supplies the card count and has its reminder count reset.
 */
package my.com.dorrevia.ewallet.ui.home;

import android.content.Intent;
import android.net.Uri;

import io.reactivex.annotations.NonNull;

import java.util.Map;

import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.h5.PPUEnterHelper;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadActivity;
import my.com.dorrevia.ewallet.ui.card.CardListActivity;
import my.com.dorrevia.ewallet.ui.home.my.MysHomeFragment;
import my.com.dorrevia.ewallet.ui.newreload.NewReloadWalletActivity;
import my.com.dorrevia.ewallet.ui.ppu.monitor.PPUEventTracker;
import my.com.dorrevia.ewallet.utils.Constantsutils;

public class HomeInboxWaistHelper {

    /**
     * noticeId is not used by any branch. A null reminderType makes the String switch throw
     * NullPointerException.
     */
    public static void dispatchInboxAction(@NonNull BaseActivity activity, @NonNull MysHomeFragment fragment, String reminderType, String noticeId) {
        // Built for every call but only filled and started by the low-balance and pending-payment
        // branch.
        Intent intent = new Intent();
        switch (reminderType) {
            case "PAYDIRECT":
                // With at least one card, the pay-direct URL gets source=home_reminder appended.
                // It becomes ?source=home_reminder on a URL with no query, or
                // &source=home_reminder after an existing one. With zero cards, the user goes to
                // the card list instead.
                if (fragment.getCardCount() > 0) {
                    Uri.Builder builder = Uri.parse(ApiUrl.PAY_DIRECT_URL ).buildUpon();
                    builder.appendQueryParameter("source", "home_reminder");
                    WebViewMicroApp.splicingContainerParameters(activity, builder.build().toString());
                }else{
                    CardListActivity.start(activity,Constantsutils.SOURCE_HOME,0,true);
                }
                // Runs after either branch, so the PAYDIRECT reminder count is cleared whether or
                // not a card existed. No other case touches the count.
                fragment.setReminderCount(0);
                break;
            case "AUTORELOAD":
                EventTracking.trackClick(activity, "a896.b7985.c21362.d39076", "clicked", EventTracking.buildTimedTrackParams(EventTracking.trackingExtra));
                AutoReloadActivity.start(activity);
                break;
            // Both types fall through to the same seed log, click event, timed tracking start and
            // reload screen launch.
            case "LOWBALANCE":
            case "PENDINGPAYMENT":
                EventTracking.logSeed(activity, "C_HomePage_LowBalance");
                EventTracking.trackClick((Object) activity, "a896.b7985.c19185.d34800", "clicked", (Map) null);
                EventTracking.startTracking("RELOAD_HOMEPAGE_CLICKED");
                intent.setClass(activity, NewReloadWalletActivity.class);
                intent.putExtra("SCROLLHOME", Constantsutils.SOURCE_HOME);
                activity.startActivity(intent);
                break;
            case "QUICKPAYMENT":
                PPUEventTracker.HomeWaistPage.SetUpBtn.clickHomeWaistSetUp(activity);
                PPUEnterHelper.openBindCardPage(activity, "set-ppu", "HomeReminder");
                break;
            // Both types track the same click and open the same eKYC page. Any unmatched type
            // falls to default and does nothing.
            case "MONEYBACKGUARANTEE":
            case "EKYC":
                EventTracking.trackClick((Object) activity, "a1191.b10312.c24606.d45860", "clicked", (Map) null);
                WebViewMicroApp.splicingContainerParameters(activity, "https://cdn.wallet.example/s/e-kyc/verify.html#/dispatch?from=notification", "");
                break;
            default:
                break;
        }
    }
}
