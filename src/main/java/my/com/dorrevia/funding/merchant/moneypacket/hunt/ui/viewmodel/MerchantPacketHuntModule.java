package my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.viewmodel;

import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

/**
 * Declares no bindings, so installing it into SingletonComponent adds nothing to that component.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class MerchantPacketHuntModule{
}
