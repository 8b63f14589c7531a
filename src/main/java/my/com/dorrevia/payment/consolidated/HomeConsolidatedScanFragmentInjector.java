/*
 * Provides a static helper that assigns a ScanCustomPreviewLocationComputer straight to
 * HomeConsolidatedScanFragment's computer field, without any checks.
 */
package my.com.dorrevia.payment.consolidated;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class HomeConsolidatedScanFragmentInjector {
  @InjectedFieldSignature("my.com.dorrevia.payment.consolidated.HomeConsolidatedScanFragment.computer")
  public static void injectComputer(HomeConsolidatedScanFragment instance,
      ScanCustomPreviewLocationComputer computer) {
    instance.computer = computer;
  }
}
