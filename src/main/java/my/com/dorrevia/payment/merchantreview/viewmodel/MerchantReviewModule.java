package my.com.dorrevia.payment.merchantreview.viewmodel;

import dagger.hilt.InstallIn;

import n3.e_2;

/**
 * This module is abstract and has no methods, so it adds no bindings to e_2.
 */
@InstallIn(e_2.class)
@dagger.Module
public abstract class MerchantReviewModule {
}
