package my.com.dorrevia.funding.gifting.purchase;

import dagger.hilt.InstallIn;

import n3.e_2;

/**
 * Empty module: installing it into e_2 adds no bindings.
 */
@InstallIn(e_2.class)
@dagger.Module
public abstract class GiftPurchaseModule {
}
