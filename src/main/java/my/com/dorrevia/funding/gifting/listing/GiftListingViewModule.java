package my.com.dorrevia.funding.gifting.listing;

import dagger.hilt.InstallIn;

import n3.e_2;

/**
 * Declares no bindings, so installing it into e_2 contributes nothing yet.
 */
@InstallIn(e_2.class)
@dagger.Module
public abstract class GiftListingViewModule {
}
