/*
 * Adds CardOrderProcessorViewModel's lazy class key to Hilt's view model key set in the
 * activity-retained component. This lets Hilt's view model factory build that view model. Only the
 * key matters to the map.
 */
package my.com.dorrevia.transportation.card.ui.order.processor;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public final class CardOrderProcessorViewModelModule {
  @Provides
  @IntoMap
  @LazyClassKey(CardOrderProcessorViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideViewModelKey() {
    return true;
  }
}
