/*
 * Dagger member injector that sets ClaimMoneyPacketActivity's single @Inject field,
 * campaignManager.
 */
package my.com.dorrevia.funding.moneypacket.receive.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager;

@QualifierMetadata
@DaggerGenerated
public final class ClaimMoneyPacketInjector {
  /**
   * Writes the field directly, so campaignManager must stay non-private in ClaimMoneyPacketActivity.
   */
  @InjectedFieldSignature("my.com.dorrevia.funding.moneypacket.receive.ui.ClaimMoneyPacketActivity.campaignManager")
  public static void injectCampaignManager(ClaimMoneyPacketActivity instance, MoneyPacketCampaignManager campaignManager) {
    // Stores whatever the component supplies, with no check.
    instance.campaignManager = campaignManager;
  }
}
