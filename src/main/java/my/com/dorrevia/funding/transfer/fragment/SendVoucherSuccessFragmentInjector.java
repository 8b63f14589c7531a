/*
 * The static injectI18n method assigns the supplied SendVoucherSuccessFragmentI18N to
 * SendVoucherSuccessFragment's i8N field; the field signature annotation names i8N as the target,
 * and no null check is made.
 */
package my.com.dorrevia.funding.transfer.fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.transfer.fragment.i18n.SendVoucherSuccessFragmentI18N;

@QualifierMetadata
@DaggerGenerated
public final class SendVoucherSuccessFragmentInjector {
    @InjectedFieldSignature("my.com.dorrevia.funding.transfer.fragment.SendVoucherSuccessFragment.i8N")
    public static void injectI18n(SendVoucherSuccessFragment sendVoucherSuccessFragment, SendVoucherSuccessFragmentI18N sendVoucherSuccessFragmentI18N) {
        sendVoucherSuccessFragment.i8N = sendVoucherSuccessFragmentI18N;
    }
}
