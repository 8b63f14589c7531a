/*
 * Static field-injection helpers for ReloadListActivity. Each one writes a single dependency
 * directly into a field of the activity, and @InjectedFieldSignature records which field that is.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.reload.homeentry.bank.i18n.ReloadListI18n;
import my.com.dorrevia.funding.reload.homeentry.bank.tracker.ReloadListActivityTracker;

@DaggerGenerated
@QualifierMetadata
public final class ReloadListActivityMembersInjector {
    @InjectedFieldSignature("my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadListActivity.i18n")
    public static void injectI18n(ReloadListActivity reloadListActivity, ReloadListI18n i18n) {
        // Assigning the field directly requires it to be visible from this package. The value is
        // not checked, so a null argument is stored as it is.
        reloadListActivity.i18n = i18n;
    }

    @InjectedFieldSignature("my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadListActivity.tracker")
    public static void injectTracker(ReloadListActivity reloadListActivity, ReloadListActivityTracker tracker) {
        reloadListActivity.tracker = tracker;
    }
}
