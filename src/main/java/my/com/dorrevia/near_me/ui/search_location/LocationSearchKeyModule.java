package my.com.dorrevia.near_me.ui.search_location;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * A hilt module that produces a multibinding with a list of lazy {@code @HiltViewModelKey}.
 */
@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
@SuppressWarnings({"unchecked", "rawtypes"})
public final class LocationSearchKeyModule {
  // Only the map key matters; true is a marker, and the lazy key defers class loading.
  @Provides
  @IntoMap
  @LazyClassKey(LocationSearchViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideLocationSearchKey() {
    return true;
  }
}
