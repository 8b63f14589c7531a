/*
 * Provides static setters for SendMoneyPacketFragment's injected campaignManager and i18n fields.
 * Each setter writes its argument straight into the field with no null check, so both fields need
 * package-visible access. The annotation on each method names the exact field it targets, and the
 * two setters are independent of each other.
 */
package my.com.dorrevia.funding.transfer.fragment.moneypacket;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager;
import my.com.dorrevia.funding.moneypacket.create.ui.i18n.SendMoneyPacketFragmentI18n;

@QualifierMetadata
@DaggerGenerated
public final class SendMoneyPacketFragmentInjector {
    @InjectedFieldSignature("my.com.dorrevia.funding.transfer.fragment.moneypacket.SendMoneyPacketFragment.campaignManager")
    public static void injectCampaignManager(SendMoneyPacketFragment sendMoneyPacketFragment, MoneyPacketCampaignManager moneyPacketCampaignManager) {
        sendMoneyPacketFragment.campaignManager = moneyPacketCampaignManager;
    }

    @InjectedFieldSignature("my.com.dorrevia.funding.transfer.fragment.moneypacket.SendMoneyPacketFragment.i18n")
    public static void injectI18n(SendMoneyPacketFragment sendMoneyPacketFragment, SendMoneyPacketFragmentI18n sendMoneyPacketFragmentI18n) {
        sendMoneyPacketFragment.i18n = sendMoneyPacketFragmentI18n;
    }
}
