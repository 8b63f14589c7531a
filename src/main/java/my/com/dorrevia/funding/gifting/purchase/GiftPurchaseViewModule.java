package my.com.dorrevia.funding.gifting.purchase;

import dagger.hilt.InstallIn;

import n3.e_2;

/**
 * No bindings are declared, so installing into e_2 has no effect.
 */
@InstallIn(e_2.class)
@dagger.Module
public abstract class GiftPurchaseViewModule {
}
