/*
 * Static setters that assign a VisaCardNavigator to VisaCardActiveFailedActivity's navigateor
 * field and a VisaCardFailedProvider to its provider field, each named in an
 * InjectedFieldSignature.
 */
package my.com.dorrevia.funding.visa.activation;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.visa.multilanguage.VisaCardFailedProvider;
import my.com.dorrevia.funding.visa.navigator.VisaCardNavigator;

@QualifierMetadata
@DaggerGenerated
public final class VisaCardActiveFailedInjector {
  @InjectedFieldSignature("my.com.dorrevia.funding.visa.activation.VisaCardActiveFailedActivity.navigateor")
  public static void injectNavigator(VisaCardActiveFailedActivity instance,
      VisaCardNavigator navigateor) {
    // Direct assignment with no null check, so calling the setter again replaces the navigator.
    instance.navigateor = navigateor;
  }

  @InjectedFieldSignature("my.com.dorrevia.funding.visa.activation.VisaCardActiveFailedActivity.provider")
  public static void injectProvider(VisaCardActiveFailedActivity instance,
      VisaCardFailedProvider provider) {
    // Overwrites any provider set earlier, and null is accepted as given.
    instance.provider = provider;
  }
}
