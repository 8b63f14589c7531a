/*
 * Field injector for ConfirmAndPayGiftActivity. Its static method assigns a
 * SelectBalanceAccountBeanFactory directly to the activity's field, so that field cannot be
 * private. The value stays unset until this method runs.
 */
package my.com.dorrevia.funding.gifting.purchase;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.common.SelectBalanceAccountBeanFactory;

@QualifierMetadata
@DaggerGenerated
public final class ConfirmAndPayGiftInjector {
  @InjectedFieldSignature("my.com.dorrevia.funding.gifting.purchase.ConfirmAndPayGiftActivity.selectBalanceAccountBeanFactory")
  public static void injectSelectBalanceAccountBeanFactory(ConfirmAndPayGiftActivity instance,
      SelectBalanceAccountBeanFactory selectBalanceAccountBeanFactory) {
    instance.selectBalanceAccountBeanFactory = selectBalanceAccountBeanFactory;
  }
}
