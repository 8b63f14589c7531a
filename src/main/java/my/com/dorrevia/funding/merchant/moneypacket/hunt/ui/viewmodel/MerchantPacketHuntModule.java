package my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.viewmodel;

import dagger.hilt.InstallIn;

import n3.e_2;

/**
 * Declares no bindings, so installing it into e_2 adds nothing to that component.
 */
@dagger.Module
@InstallIn(e_2.class)
public abstract class MerchantPacketHuntModule{
}
