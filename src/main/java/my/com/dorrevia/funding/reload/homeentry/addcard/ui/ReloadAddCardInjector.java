/*
 * Dagger's member injector for ReloadAddCardFragment. injectI18n writes the given
 * AddCardReloadI18n straight into the fragment's i18n field, so that field must stay non-private
 * and keep its name.
 */
package my.com.dorrevia.funding.reload.homeentry.addcard.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.reload.homeentry.addcard.i18n.AddCardReloadI18n;

@DaggerGenerated
@QualifierMetadata
public final class ReloadAddCardInjector {
    @InjectedFieldSignature("my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardFragment.i18n")
    public static void injectI18n(ReloadAddCardFragment instance, AddCardReloadI18n i18n) {
        instance.i18n = i18n;
    }
}
