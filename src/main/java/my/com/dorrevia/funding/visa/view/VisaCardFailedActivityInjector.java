package my.com.dorrevia.funding.visa.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.visa.multilanguage.VisaCardFailedProvider;
import my.com.dorrevia.funding.visa.navigator.VisaCardNavigator;

/**
 * Sets the failedProvider and navigator fields of VisaCardFailedActivity by direct assignment, so
 * neither field can be private; each signature string names the field it writes.
 */
@QualifierMetadata
@DaggerGenerated
public final class VisaCardFailedActivityInjector {
  @InjectedFieldSignature("my.com.dorrevia.funding.visa.view.VisaCardFailedActivity.failedProvider")
  public static void injectFailedProvider(VisaCardFailedActivity instance,
      VisaCardFailedProvider failedProvider) {
    instance.failedProvider = failedProvider;
  }

  @InjectedFieldSignature("my.com.dorrevia.funding.visa.view.VisaCardFailedActivity.navigator")
  public static void injectNavigator(VisaCardFailedActivity instance,
      VisaCardNavigator navigator) {
    instance.navigator = navigator;
  }
}
