/*
 * Static helpers that Dagger uses to set the navigator and the success-screen text provider on a
 * VisaCardActiveSuccessActivity, one plain field assignment per method.
 */
package my.com.dorrevia.funding.visa.activation;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.visa.multilanguage.VisaCardSuccessProvider;
import my.com.dorrevia.funding.visa.navigator.VisaCardNavigator;

@QualifierMetadata
@DaggerGenerated
public final class VisaCardActiveSuccessInjector {
  @InjectedFieldSignature("my.com.dorrevia.funding.visa.activation.VisaCardActiveSuccessActivity.navigator")
  public static void injectNavigator(VisaCardActiveSuccessActivity instance,
      VisaCardNavigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * The assignment reads the field directly rather than through a setter, so the field must stay
   * visible to this package.
   */
  @InjectedFieldSignature("my.com.dorrevia.funding.visa.activation.VisaCardActiveSuccessActivity.provider")
  public static void injectProvider(VisaCardActiveSuccessActivity instance,
      VisaCardSuccessProvider provider) {
    instance.provider = provider;
  }
}
