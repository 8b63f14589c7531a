/*
 * Adds ExploreViewModel to the Hilt view model key set inside the view model component. Hilt uses
 * this set to recognise which view models it may create with injection.
 */
package my.com.dorrevia.near_me.ui.screen_explore;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ViewModelComponent;

/**
 * Registers {@link ExploreViewModel} in the view model key set.
 *
 * @see ExploreViewModel
 */
@Module
@InstallIn(ViewModelComponent.class)
public final class ExploreViewModelModule {
  /**
   * Only the class key matters here, and the true value just marks the entry as present.
   */
  @Provides
  @IntoMap
  @LazyClassKey(ExploreViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideExploreViewModelKey() {
    return true;
  }
}
