package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.merchant.moneypacket.common.MmpSp;

@QualifierMetadata
@DaggerGenerated
public final class MmpDetailInjector {
  /**
   * Writes the field directly, so mmpSp (the app-wide MMP preferences holding the detail page's
   * coach-mark flag) must stay non-private in MmpDetailActivity.
   */
  @InjectedFieldSignature("my.com.dorrevia.funding.merchant.moneypacket.detail.ui.activity.MmpDetailActivity.mmpSp")
  public static void injectMmpSp(MmpDetailActivity instance, MmpSp mmpSp) {
    instance.mmpSp = mmpSp;
  }
}
