package my.com.dorrevia.funding.gifting.listing;

import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;
/**
 * Declares no bindings, so installing it into SingletonComponent contributes nothing yet.
 */
@InstallIn(SingletonComponent.class)
@dagger.Module
public abstract class GiftListingViewModule {
}
