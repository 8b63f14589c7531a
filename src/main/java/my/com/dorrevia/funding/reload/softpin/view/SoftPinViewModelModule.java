package my.com.dorrevia.funding.reload.softpin.view;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class SoftPinViewModelModule {
  /**
   * The map key marks ReloadPinViewModel as a Hilt view model; the true value itself is never used.
   */
  @Provides
  @IntoMap
  @LazyClassKey(ReloadPinViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
