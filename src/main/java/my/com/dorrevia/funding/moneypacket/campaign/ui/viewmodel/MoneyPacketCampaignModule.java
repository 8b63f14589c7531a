package my.com.dorrevia.funding.moneypacket.campaign.ui.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

/**
 * Declares no bindings; the annotations alone attach this module to the component named by SingletonComponent.
 */
@Module
@InstallIn({SingletonComponent.class})
public abstract class MoneyPacketCampaignModule {
}
