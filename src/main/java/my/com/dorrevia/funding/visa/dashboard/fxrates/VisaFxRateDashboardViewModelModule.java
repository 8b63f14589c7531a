/*
 * Dagger module in the activity-retained component that puts VisaFxRateDashboardViewModel's lazy
 * class key into Hilt's ViewModel key set, with an always-true value.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ActivityRetainedComponent;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class VisaFxRateDashboardViewModelModule {
  @Provides
  @LazyClassKey(VisaFxRateDashboardViewModel.class)
  @IntoMap
  @HiltViewModelMap.KeySet
  public static boolean provideVisaFxRateDashboardViewModelKey() {
    return true;
  }
}
