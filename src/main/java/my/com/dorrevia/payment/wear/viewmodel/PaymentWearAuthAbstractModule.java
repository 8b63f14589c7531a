package my.com.dorrevia.payment.wear.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;

import n3.e_2;

/**
 * Empty module kept installed so the view model's bindings have a module entry.
 */
@Module
@InstallIn(e_2.class)
public abstract class PaymentWearAuthAbstractModule {

}
