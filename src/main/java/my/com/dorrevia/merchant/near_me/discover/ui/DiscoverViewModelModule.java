/*
 * Adds DiscoverViewModel to Hilt's view-model key set in the activity-retained component.
 */
package my.com.dorrevia.merchant.near_me.discover.ui;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;

@Module
@InstallIn({ActivityRetainedComponent.class})
public final class DiscoverViewModelModule {
  // Contributes one map entry bound under HiltViewModelMap.KeySet, keyed lazily by
  // DiscoverViewModel's class; only the key identifies the view model.
  @Provides
  @IntoMap
  @LazyClassKey(DiscoverViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideIntoMapEntry() {
    return true;
  }
}
