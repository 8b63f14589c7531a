/*
 * Hilt module in the activity-retained component that adds the balance ViewModel class to Hilt's
 * ViewModel key set.
 */
package my.com.dorrevia.home.viewmodel;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public final class HomeBalanceViewModelModule {
  @Provides
  @IntoMap
  @LazyClassKey(HomeBalanceViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideHomeBalanceEnabled() {
    // The value only marks the class key as present.
    return true;
  }
}
