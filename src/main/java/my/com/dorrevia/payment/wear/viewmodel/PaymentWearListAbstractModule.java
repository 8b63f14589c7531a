/*
 * Empty Hilt module in the singleton component; it contributes no bindings.
 */
package my.com.dorrevia.payment.wear.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public abstract class PaymentWearListAbstractModule {

}
