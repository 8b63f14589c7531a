/*
 * Static helpers, each of which writes one dependency into a VisaCardCrossGoCreditActivity field.
 * Each annotation names the field the method writes.
 */
package my.com.dorrevia.funding.visa.gocredit;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class VisaCardCrossGoCreditInjector {
    @InjectedFieldSignature("my.com.dorrevia.funding.visa.gocredit.VisaCardCrossGoCreditActivity.provider")
    public static void injectProvider(VisaCardCrossGoCreditActivity instance,
                                      VisaCardCrossGoCreditI18nProvider provider) {
        // A plain assignment with no null check. A later call replaces the earlier value, and the
        // activity holds the same reference that was passed in.
        instance.provider = provider;
    }

    @InjectedFieldSignature("my.com.dorrevia.funding.visa.gocredit.VisaCardCrossGoCreditActivity.tracker")
    public static void injectTracker(VisaCardCrossGoCreditActivity instance,
                                     VisaCardCrossGokTracker tracker) {
        instance.tracker = tracker;
    }
}
