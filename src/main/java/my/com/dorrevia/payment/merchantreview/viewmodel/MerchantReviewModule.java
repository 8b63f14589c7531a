package my.com.dorrevia.payment.merchantreview.viewmodel;

import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

/**
 * This module is abstract and has no methods, so it adds no bindings to SingletonComponent.
 */
@InstallIn(SingletonComponent.class)
@dagger.Module
public abstract class MerchantReviewModule {
}
