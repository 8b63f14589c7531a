package my.com.dorrevia.near_me.ui.screen_search.ui.result.voucher;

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
public final class VoucherSearchResultKeyModule {
  // Only the map key matters; the value true is a marker, and the lazy class key defers loading
  // the view model class.
  @Provides
  @IntoMap
  @LazyClassKey(VoucherSearchResultViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideVoucherSearchResultKey() {
    return true;
  }
}
