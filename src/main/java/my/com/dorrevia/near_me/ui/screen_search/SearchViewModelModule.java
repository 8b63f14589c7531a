/*
 * Adds SearchViewModel to the Hilt view model key set inside the view model component. Hilt uses
 * this set to recognise which view models it may create with injection.
 */
package my.com.dorrevia.near_me.ui.screen_search;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ViewModelComponent;

/**
 * Registers {@link SearchViewModel} in the view model key set.
 *
 * @see SearchViewModel
 */
@Module
@InstallIn(ViewModelComponent.class)
public final class SearchViewModelModule {
  /**
   * Only the class key matters here, and the true value just marks the entry as present.
   */
  @Provides
  @IntoMap
  @LazyClassKey(SearchViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideSearchViewModelKey() {
    return true;
  }
}
