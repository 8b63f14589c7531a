/*
 * Adds BrandProfileSearchResultViewModel to Hilt's view model key set in the activity-retained
 * component, keyed by class name so building the map does not load the class.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.result.brandprofile;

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
public final class BrandProfileSearchResultKeyModule {
  @Provides
  @IntoMap
  @LazyClassKey(BrandProfileSearchResultViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideBrandProfileSearchResultKey() {
    // True is only a filler value; the key's presence is the contribution.
    return true;
  }
}
