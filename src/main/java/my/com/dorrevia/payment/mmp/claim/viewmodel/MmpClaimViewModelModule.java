package my.com.dorrevia.payment.mmp.claim.viewmodel;

import dagger.hilt.InstallIn;

/**
 * This module is abstract and has no methods, so it adds no bindings to SingletonComponent.
 */
@InstallIn(dagger.hilt.components.SingletonComponent.class)
@dagger.Module
public abstract class MmpClaimViewModelModule {
}
