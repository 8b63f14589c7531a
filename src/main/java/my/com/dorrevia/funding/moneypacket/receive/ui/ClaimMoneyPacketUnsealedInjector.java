/*
 * Dagger member injector for ClaimMoneyPacketUnsealedFragment's campaignManager field.
 */
package my.com.dorrevia.funding.moneypacket.receive.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager;

@DaggerGenerated
@QualifierMetadata
public final class ClaimMoneyPacketUnsealedInjector {
    @InjectedFieldSignature("my.com.dorrevia.funding.moneypacket.receive.ui.ClaimMoneyPacketUnsealedFragment.campaignManager")
    public static void injectCampaignManager(ClaimMoneyPacketUnsealedFragment instance, MoneyPacketCampaignManager campaignManager) {
        // A direct field write, so the fragment's campaignManager must stay non-private. The
        // signature string must also match the field's qualified name.
        instance.campaignManager = campaignManager;
    }
}
