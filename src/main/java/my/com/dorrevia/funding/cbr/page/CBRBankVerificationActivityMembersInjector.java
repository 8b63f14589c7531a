/*
 * Dagger's static setters for CBRBankVerificationActivity's i18n and tracker fields. Each takes
 * the target activity first and assigns one field directly without reading the other, so their
 * order does not matter; both fields must be visible from this package.
 */
package my.com.dorrevia.funding.cbr.page;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.cbr.i18n.CBRBankVeriyI18n;
import my.com.dorrevia.funding.cbr.tracker.CBRBankVerificationTracker;

@DaggerGenerated
@QualifierMetadata
public final class CBRBankVerificationActivityMembersInjector {
    @InjectedFieldSignature("my.com.dorrevia.funding.cbr.page.CBRBankVerificationActivity.i18n")
    public static void injectI18n(CBRBankVerificationActivity activity, CBRBankVeriyI18n i18n) {
        activity.i18n = i18n;
    }

    @InjectedFieldSignature("my.com.dorrevia.funding.cbr.page.CBRBankVerificationActivity.tracker")
    public static void injectTracker(CBRBankVerificationActivity activity, CBRBankVerificationTracker tracker) {
        activity.tracker = tracker;
    }
}
