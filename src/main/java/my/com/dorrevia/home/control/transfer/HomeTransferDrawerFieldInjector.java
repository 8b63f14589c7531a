/*
 * Static setters that each write one dependency straight into a HomeTransferDrawer field.
 */
package my.com.dorrevia.home.control.transfer;

import coil.ImageLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager;

@DaggerGenerated
@QualifierMetadata({})
public final class HomeTransferDrawerFieldInjector {
   // Assigns the Coil image loader; the field must be visible within this package for the write to
   // compile.
   @InjectedFieldSignature("my.com.dorrevia.home.control.transfer.HomeTransferDrawer.imageLoader")
   public static void injectImageLoader(HomeTransferDrawer instance, ImageLoader imageLoader) {
      instance.imageLoader = imageLoader;
   }

   // Assigns the campaign manager the same way; nothing here checks for null.
   @InjectedFieldSignature("my.com.dorrevia.home.control.transfer.HomeTransferDrawer.moneyPacketCampaignManager")
   public static void injectMoneyPacketCampaignManager(HomeTransferDrawer instance,
                                                       MoneyPacketCampaignManager moneyPacketCampaignManager) {
      instance.moneyPacketCampaignManager = moneyPacketCampaignManager;
   }
}
