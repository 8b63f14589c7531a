/*
 * Adds HomeConsolidatedScanViewModel to Hilt's view-model key set in the activity-retained
 * component. The entry is keyed lazily by class, so Hilt's view-model factory recognises that
 * class.
 */
package my.com.dorrevia.payment.consolidated;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;

@InstallIn(ActivityRetainedComponent.class)
@Module
public final class HomeConsolidatedScanViewModelModule {

  @Provides
  @IntoMap
  @LazyClassKey(HomeConsolidatedScanViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideHomeConsolidatedScanViewModelKey() {
    return true;
  }
}
