/*
 * Provides a static helper that assigns a ConsolidateBlueTapI18n straight to HomeBlueTapFragment's
 * i18n field, with no checks, as named in the annotation.
 */
package my.com.dorrevia.payment.consolidated;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class HomeBlueTapFragmentInjector {
  @InjectedFieldSignature("my.com.dorrevia.payment.consolidated.HomeBlueTapFragment.i18n")
  public static void injectI18n(HomeBlueTapFragment instance, ConsolidateBlueTapI18n i18n) {
    instance.i18n = i18n;
  }
}
