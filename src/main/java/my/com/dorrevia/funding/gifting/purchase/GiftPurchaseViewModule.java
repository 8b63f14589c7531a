package my.com.dorrevia.funding.gifting.purchase;

import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;
/**
 * No bindings are declared, so installing into SingletonComponent has no effect.
 */
@InstallIn(SingletonComponent.class)
@dagger.Module
public abstract class GiftPurchaseViewModule {
}
