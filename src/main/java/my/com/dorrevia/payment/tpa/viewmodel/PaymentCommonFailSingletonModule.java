package my.com.dorrevia.payment.tpa.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;

import n3.e_2;

/**
 * Empty module; installing it adds no bindings to the component.
 */
@Module
@InstallIn(e_2.class)
public abstract class PaymentCommonFailSingletonModule {
}
