package my.com.dorrevia.promotion.goyang.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.promotion.common.PromotionH5Navigator;

/**
 * Writes the GoYangResultFragment field directly; it must stay non-private and keep its name.
 */
@DaggerGenerated
@QualifierMetadata
public final class GoYangResultInjector {
  @InjectedFieldSignature("my.com.dorrevia.promotion.goyang.ui.GoYangResultFragment.navigator")
  public static void injectNavigator(GoYangResultFragment instance, PromotionH5Navigator navigator) {
    instance.navigator = navigator;
  }
}
