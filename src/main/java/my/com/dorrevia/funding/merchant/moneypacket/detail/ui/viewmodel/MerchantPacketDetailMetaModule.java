package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel;

import dagger.hilt.InstallIn;

/**
 * Declares no bindings, so installing it into e_2 adds nothing to that component.
 */
@dagger.Module
@InstallIn(n3.e_2.class)
public abstract class MerchantPacketDetailMetaModule{
}
