/*
 * Registers ConfirmGiftViewModel in Hilt's view-model key set for the activity-retained component.
 * The returned true is a placeholder value, because Hilt only reads the lazy class key.
 */
package my.com.dorrevia.funding.gifting.purchase;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;
@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public final class ConfirmGiftViewModelModule {
  @Provides
  @IntoMap
  @LazyClassKey(ConfirmGiftViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideConfirmGiftViewModelKey() {
    return true;
  }
}
