/*
 * Puts a true entry, lazily keyed by the PaymentOrderViewModel class, into Hilt's view model key
 * set in the activity-retained component, letting Hilt create that view model; the boolean is only
 * a marker.
 */
package my.com.dorrevia.funding.paymentorder.model;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
@InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
public final class PaymentOrderViewModelKeyModule {
  @Provides
  @IntoMap
  @LazyClassKey(PaymentOrderViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean providePaymentOrderKey() {
    return true;
  }
}
