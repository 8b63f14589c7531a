/*
 * Writes an injected SelectGiftCardI18n into SelectGiftCardActivity's i18n field, named in
 * InjectedFieldSignature; the direct assignment needs that field to stay non-private.
 */
package my.com.dorrevia.funding.gifting.purchase.select;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SelectGiftCardActivityInjector {
  @InjectedFieldSignature("my.com.dorrevia.funding.gifting.purchase.select.SelectGiftCardActivity.i18n")
  public static void injectI18n(SelectGiftCardActivity instance, SelectGiftCardI18n i18n) {
    instance.i18n = i18n;
  }
}
