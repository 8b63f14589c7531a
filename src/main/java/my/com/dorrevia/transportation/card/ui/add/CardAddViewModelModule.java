/*
 * Puts Ev2CardAddViewModel into Hilt's view-model key-set map in the activity-retained component,
 * using a lazy class key.
 */
package my.com.dorrevia.transportation.card.ui.add;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * Adds {@link Ev2CardAddViewModel} to the {@link HiltViewModelMap} key set.
 */
@InstallIn(ActivityRetainedComponent.class)
@Module
public final class CardAddViewModelModule {
  /**
   * The boolean value is always true; the Ev2CardAddViewModel class key is what the entry
   * contributes.
   */
  @IntoMap
  @LazyClassKey(Ev2CardAddViewModel.class)
  @Provides
  @HiltViewModelMap.KeySet
  public static boolean provideCardAddViewModelKey() {
    return true;
  }
}
