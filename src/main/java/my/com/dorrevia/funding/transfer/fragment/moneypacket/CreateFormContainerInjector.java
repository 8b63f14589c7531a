/*
 * Provides one static setter per injected field of CreateFormContainerFragment: i18n and
 * moneyPacketProfile. Each setter assigns its argument directly, with no null check, so both
 * fields must be visible from this package. The InjectedFieldSignature annotation on each setter
 * names the exact field it writes.
 */
package my.com.dorrevia.funding.transfer.fragment.moneypacket;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.moneypacket.common.data.sp.IMoneyPacketProfile;
import my.com.dorrevia.funding.moneypacket.create.ui.i18n.CreateFormContainerI18n;

@QualifierMetadata
@DaggerGenerated
public final class CreateFormContainerInjector {
    @InjectedFieldSignature("my.com.dorrevia.funding.transfer.fragment.moneypacket.CreateFormContainerFragment.i18n")
    public static void injectI18n(CreateFormContainerFragment createFormContainerFragment, CreateFormContainerI18n createFormContainerI18n) {
        createFormContainerFragment.i18n = createFormContainerI18n;
    }

    @InjectedFieldSignature("my.com.dorrevia.funding.transfer.fragment.moneypacket.CreateFormContainerFragment.moneyPacketProfile")
    public static void injectMoneyPacketProfile(CreateFormContainerFragment createFormContainerFragment, IMoneyPacketProfile iMoneyPacketProfile) {
        // The profile is stored as its interface type IMoneyPacketProfile, so any implementation
        // the component binds can be assigned.
        createFormContainerFragment.moneyPacketProfile = iMoneyPacketProfile;
    }
}
