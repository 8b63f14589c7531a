/*
 * Writes the injected CBRFragmentI18n straight into an AbsCbrInfoBottomSheet's i18n field, so that
 * field must stay reachable from this package.
 */
package my.com.dorrevia.funding.cbr.common.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.cbr.i18n.CBRFragmentI18n;

@QualifierMetadata
@DaggerGenerated
public final class AbsCbrInfoBottomSheetMembersInjector {
  @InjectedFieldSignature("my.com.dorrevia.funding.cbr.common.ui.AbsCbrInfoBottomSheet.i18n")
  public static void injectI18n(AbsCbrInfoBottomSheet instance, CBRFragmentI18n i18n) {
    instance.i18n = i18n;
  }
}
