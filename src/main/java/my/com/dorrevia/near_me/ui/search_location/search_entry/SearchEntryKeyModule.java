package my.com.dorrevia.near_me.ui.search_location.search_entry;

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
public final class SearchEntryKeyModule {
  // Only the map key matters; true is a marker, and the lazy key defers loading the class.
  @Provides
  @IntoMap
  @LazyClassKey(SearchEntryViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideSearchEntryKey() {
    return true;
  }
}
