/*
 * Entry point installed in the fragment component. Casting that component to this interface lets
 * the fragment's inject() fill CampaignRewardClaimDialogFragment's fields.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.popup;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@OriginatingElement(
    topLevelClass = CampaignRewardClaimDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface CampaignRewardClaimDialogFragment_GeneratedInjector {
  void injectCampaignRewardClaimDialogFragment(CampaignRewardClaimDialogFragment campaignRewardClaimDialogFragment);
}
