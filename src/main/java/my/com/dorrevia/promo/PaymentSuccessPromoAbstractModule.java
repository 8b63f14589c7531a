/*
 * Empty Hilt module in the singleton component, adding no bindings.
 */
package my.com.dorrevia.promo;

import dagger.Module;
import dagger.hilt.InstallIn;

@Module
@InstallIn(dagger.hilt.components.SingletonComponent.class)
public abstract class PaymentSuccessPromoAbstractModule {

}
