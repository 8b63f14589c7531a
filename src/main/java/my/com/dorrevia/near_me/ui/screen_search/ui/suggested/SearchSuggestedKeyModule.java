package my.com.dorrevia.near_me.ui.screen_search.ui.suggested;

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
public final class SearchSuggestedKeyModule {
  // Only the map key matters; the value true is a marker, and the lazy key defers loading the view
  // model class.
  @Provides
  @IntoMap
  @LazyClassKey(SearchSuggestedViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideSearchSuggestedKey() {
    return true;
  }
}
