package my.com.dorrevia.funding.reload.autoreload.presenter;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class AutoReloadViewModelModule {
  /**
   * The map key marks AutoReloadViewModel as a Hilt view model; the true value itself is never used.
   */
  @Provides
  @IntoMap
  @LazyClassKey(AutoReloadViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
