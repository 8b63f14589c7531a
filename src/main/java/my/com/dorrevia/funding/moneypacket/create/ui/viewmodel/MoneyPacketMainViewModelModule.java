/*
 * Puts MoneyPacketMainViewModel into Hilt's view model key set, from the activity-retained
 * component, marking the class as creatable by Hilt.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.viewmodel;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public final class MoneyPacketMainViewModelModule {
  /**
   * The lazy key names the class; the value is always true.
   */
  @Provides
  @IntoMap
  @LazyClassKey(MoneyPacketMainViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideViewModelKey() {
    return true;
  }
}
