package my.com.dorrevia.funding.paymentorder.model;

import dagger.Module;
import dagger.hilt.InstallIn;

/**
 * Empty module installed in SingletonComponent; it declares no bindings here.
 */
@Module
@InstallIn(dagger.hilt.components.SingletonComponent.class)
public abstract class PaymentOrderViewModelModule {
}
