/*
 * Static setter that assigns a VisaCardDashBoardI18nProvider to
 * VisaTravelWelcomeActivity.provider. Because it assigns the field directly from this class, that
 * field cannot be private.
 */
package my.com.dorrevia.funding.visa;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.visa.dashboard.i18n.VisaCardDashBoardI18nProvider;

@QualifierMetadata
@DaggerGenerated
public final class VisaTravelWelcomeInjector {
  @InjectedFieldSignature("my.com.dorrevia.funding.visa.VisaTravelWelcomeActivity.provider")
  public static void injectProvider(VisaTravelWelcomeActivity instance,
      VisaCardDashBoardI18nProvider provider) {
    // A plain assignment with no null check, so a second call replaces the provider set by the
    // first.
    instance.provider = provider;
  }
}
