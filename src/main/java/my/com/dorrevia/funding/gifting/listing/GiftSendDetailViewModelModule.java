/*
 * Adds GiftSendDetailViewModel to Hilt's view-model key set in the activity-retained component.
 * The provider always returns true because only the map key, a lazily resolved class key, carries
 * meaning.
 */
package my.com.dorrevia.funding.gifting.listing;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;
@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public final class GiftSendDetailViewModelModule {
  @Provides
  @IntoMap
  @LazyClassKey(GiftSendDetailViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideGiftSendDetailViewModelKey() {
    return true;
  }
}
