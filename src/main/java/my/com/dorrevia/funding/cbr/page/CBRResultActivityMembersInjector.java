/*
 * Dagger's static setters for CBRResultActivity's i18n, navigate and tracker fields, each written
 * directly and independently of the others. The navigator here is a field named navigate on the
 * activity itself, since Hilt_CBRResultActivity extends BaseActivity and so does not inherit
 * CBRCommonActivity's navigator field.
 */
package my.com.dorrevia.funding.cbr.page;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.cbr.common.DuitNowCBRNavigator;
import my.com.dorrevia.funding.cbr.i18n.CBRResultI18n;
import my.com.dorrevia.funding.cbr.tracker.CBRResultTracker;

@DaggerGenerated
@QualifierMetadata
public final class CBRResultActivityMembersInjector {
    @InjectedFieldSignature("my.com.dorrevia.funding.cbr.page.CBRResultActivity.i18n")
    public static void injectI18n(CBRResultActivity activity, CBRResultI18n i18n) {
        activity.i18n = i18n;
    }

    @InjectedFieldSignature("my.com.dorrevia.funding.cbr.page.CBRResultActivity.navigate")
    public static void injectNavigate(CBRResultActivity activity, DuitNowCBRNavigator navigate) {
        activity.navigate = navigate;
    }

    @InjectedFieldSignature("my.com.dorrevia.funding.cbr.page.CBRResultActivity.tracker")
    public static void injectTracker(CBRResultActivity activity, CBRResultTracker tracker) {
        activity.tracker = tracker;
    }
}
