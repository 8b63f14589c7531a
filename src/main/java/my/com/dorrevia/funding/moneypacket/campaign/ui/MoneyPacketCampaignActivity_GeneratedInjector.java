/*
 * Entry point installed in the activity component. Casting that component to this interface lets
 * the activity's inject() fill MoneyPacketCampaignActivity's fields.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
    topLevelClass = MoneyPacketCampaignActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface MoneyPacketCampaignActivity_GeneratedInjector {
  void injectMoneyPacketCampaignActivity(MoneyPacketCampaignActivity moneyPacketCampaignActivity);
}
