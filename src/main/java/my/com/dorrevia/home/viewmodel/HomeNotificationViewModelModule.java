/*
 * Hilt module in the activity-retained component that adds the notification ViewModel class to
 * Hilt's ViewModel key set.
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
public final class HomeNotificationViewModelModule {
  @Provides
  @IntoMap
  @LazyClassKey(HomeNotificationViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provideHomeNotificationEnabled() {
    // The value only marks the class key as present.
    return true;
  }
}
