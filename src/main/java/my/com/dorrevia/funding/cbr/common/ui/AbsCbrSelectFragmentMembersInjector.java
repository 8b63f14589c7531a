/*
 * Sets the three injected members of an AbsCbrSelectFragment (selection adapter, navigator, i18n)
 * by direct assignment, one static method each, so those fields must stay reachable from this
 * package.
 */
package my.com.dorrevia.funding.cbr.common.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.cbr.i18n.CBRFragmentI18n;
import my.com.dorrevia.funding.cbr.common.DuitNowCBRNavigator;

@QualifierMetadata
@DaggerGenerated
public final class AbsCbrSelectFragmentMembersInjector {
  /**
   * The field is spelled recipentAdapter both here and in the signature string, and both must
   * match the fragment's field name.
   */
  @InjectedFieldSignature("my.com.dorrevia.funding.cbr.common.ui.AbsCbrSelectFragment.recipentAdapter")
  public static void injectRecipentAdapter(AbsCbrSelectFragment instance,
      CBRSelectionAdapter recipentAdapter) {
    instance.recipentAdapter = recipentAdapter;
  }

  @InjectedFieldSignature("my.com.dorrevia.funding.cbr.common.ui.AbsCbrSelectFragment.navigator")
  public static void injectNavigator(AbsCbrSelectFragment instance,
      DuitNowCBRNavigator navigator) {
    instance.navigator = navigator;
  }

  @InjectedFieldSignature("my.com.dorrevia.funding.cbr.common.ui.AbsCbrSelectFragment.cbrI18n")
  public static void injectCbrI18n(AbsCbrSelectFragment instance, CBRFragmentI18n cbrI18n) {
    instance.cbrI18n = cbrI18n;
  }
}
