/*
 * Dagger's static setters for CBRConfirmActivity: one assigns the transfer i18n object, the other
 * the CBRConfrimTracker. Both write fields directly, so order is free, while the inherited
 * navigator field is set by CBRCommonActivityMembersInjector instead.
 */
package my.com.dorrevia.funding.cbr.page;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.cbr.i18n.CBRTransferI18n;
import my.com.dorrevia.funding.cbr.tracker.CBRConfrimTracker;

@DaggerGenerated
@QualifierMetadata
public final class CBRConfirmActivityMembersInjector {
    @InjectedFieldSignature("my.com.dorrevia.funding.cbr.page.CBRConfirmActivity.i18n")
    public static void injectI18n(CBRConfirmActivity activity, CBRTransferI18n i18n) {
        activity.i18n = i18n;
    }

    @InjectedFieldSignature("my.com.dorrevia.funding.cbr.page.CBRConfirmActivity.tracker")
    public static void injectTracker(CBRConfirmActivity activity, CBRConfrimTracker tracker) {
        activity.tracker = tracker;
    }
}
