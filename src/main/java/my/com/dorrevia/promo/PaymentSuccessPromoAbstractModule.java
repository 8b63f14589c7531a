package my.com.dorrevia.promo;

import dagger.Module;
import dagger.hilt.InstallIn;

/**
 * Empty module kept installed so the view model's bindings have a module entry.
 */
@Module
@InstallIn(n3.e_2.class)
public abstract class PaymentSuccessPromoAbstractModule {

}
