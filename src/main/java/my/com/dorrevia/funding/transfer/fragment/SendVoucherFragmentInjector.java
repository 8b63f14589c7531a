/*
 * Holds one static setter that writes the given SendVoucherFragmentI18N straight into
 * SendVoucherFragment's i18n field, so that field cannot be private; a null argument is stored as
 * is.
 */
package my.com.dorrevia.funding.transfer.fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.transfer.fragment.i18n.SendVoucherFragmentI18N;

@QualifierMetadata
@DaggerGenerated
public final class SendVoucherFragmentInjector {
    @InjectedFieldSignature("my.com.dorrevia.funding.transfer.fragment.SendVoucherFragment.i18n")
    public static void injectI18n(SendVoucherFragment sendVoucherFragment, SendVoucherFragmentI18N sendVoucherFragmentI18N) {
        sendVoucherFragment.i18n = sendVoucherFragmentI18N;
    }
}
