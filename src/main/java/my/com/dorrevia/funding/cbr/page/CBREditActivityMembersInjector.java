/*
 * Dagger's static setters for the four injected fields of CBREditActivity: i18n, navigator,
 * reloadFragment and tracker. Each assigns one field directly and reads none, so they can run in
 * any order. The navigator is declared on CBREditActivity itself because its Hilt base class
 * extends BaseActivity rather than CBRCommonActivity.
 */
package my.com.dorrevia.funding.cbr.page;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.balances.SelectBalanceAccountPopupFragment;
import my.com.dorrevia.funding.cbr.common.DuitNowCBRNavigator;
import my.com.dorrevia.funding.cbr.i18n.CBREditI18n;
import my.com.dorrevia.funding.cbr.tracker.CBREditTracker;

@DaggerGenerated
@QualifierMetadata
public final class CBREditActivityMembersInjector {
    @InjectedFieldSignature("my.com.dorrevia.funding.cbr.page.CBREditActivity.i18n")
    public static void injectI18n(CBREditActivity activity, CBREditI18n i18n) {
        activity.i18n = i18n;
    }

    @InjectedFieldSignature("my.com.dorrevia.funding.cbr.page.CBREditActivity.navigator")
    public static void injectNavigator(CBREditActivity activity, DuitNowCBRNavigator navigator) {
        activity.navigator = navigator;
    }

    /**
     * The popup fragment is only stored as given; this setter does not create, show or attach it.
     */
    @InjectedFieldSignature("my.com.dorrevia.funding.cbr.page.CBREditActivity.reloadFragment")
    public static void injectReloadFragment(CBREditActivity activity, SelectBalanceAccountPopupFragment reloadFragment) {
        activity.reloadFragment = reloadFragment;
    }

    @InjectedFieldSignature("my.com.dorrevia.funding.cbr.page.CBREditActivity.tracker")
    public static void injectTracker(CBREditActivity activity, CBREditTracker tracker) {
        activity.tracker = tracker;
    }
}
