/*
 * Adds the checkout order view model's class as a lazy key in the activity-retained view model key
 * map. The value true only marks that the key is present.
 */
package my.com.dorrevia.near_me.ui.checkout;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;

@dagger.Module
@InstallIn({ActivityRetainedComponent.class})
public final class CheckoutOrderViewModelModule {
  @Provides
  @IntoMap
  @LazyClassKey(CheckoutOrderViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideCheckoutOrderViewModelIntoMap() {
    return true;
  }
}
