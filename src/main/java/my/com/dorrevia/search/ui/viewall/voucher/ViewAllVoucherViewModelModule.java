/*
 * Registers ViewAllVoucherViewModel with Hilt in the activity-retained component by adding one map
 * entry lazily keyed by its class.
 */
package my.com.dorrevia.search.ui.viewall.voucher;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * Adds {@link ViewAllVoucherViewModel} to the {@link HiltViewModelMap} key set.
 */
@InstallIn(ActivityRetainedComponent.class)
@Module
public final class ViewAllVoucherViewModelModule {
  /**
   * The map value is a constant true and carries no data; the class key is the entry's content.
   */
  @IntoMap
  @LazyClassKey(ViewAllVoucherViewModel.class)
  @Provides
  @HiltViewModelMap.KeySet
  public static boolean provideViewAllVoucherViewModelKey() {
    return true;
  }
}
