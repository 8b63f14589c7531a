package my.com.dorrevia.transportation.card.ui.order.summary;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import n3.b_2;

@dagger.Module
@InstallIn(b_2.class)
public final class CardOrderSummaryViewModelModule {
  /**
   * The true value only marks the view model as injectable; the map key carries the meaning.
   */
  @Provides
  @IntoMap
  @LazyClassKey(CardOrderSummaryViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideViewModelKey() {
    return true;
  }
}
