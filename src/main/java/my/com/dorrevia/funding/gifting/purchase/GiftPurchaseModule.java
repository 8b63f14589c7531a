package my.com.dorrevia.funding.gifting.purchase;

import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;
/**
 * Empty module: installing it into SingletonComponent adds no bindings.
 */
@InstallIn(SingletonComponent.class)
@dagger.Module
public abstract class GiftPurchaseModule {
}
