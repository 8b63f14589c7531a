/*
 * Empty module installed in the application-wide singleton component; it contributes no bindings
 * at all.
 */
package my.com.dorrevia.payment.tpa.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public abstract class PaymentCommonFailSingletonModule {
}
