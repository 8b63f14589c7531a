package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel;

import dagger.hilt.InstallIn;

/**
 * Declares no bindings, so installing it into SingletonComponent adds nothing to that component.
 */
@dagger.Module
@InstallIn(dagger.hilt.components.SingletonComponent.class)
public abstract class MerchantPacketDetailMetaModule{
}
