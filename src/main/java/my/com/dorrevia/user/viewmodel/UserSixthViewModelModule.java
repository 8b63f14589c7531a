package my.com.dorrevia.user.viewmodel;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class UserSixthViewModelModule {
  /**
   * The map key marks ReadyRecoveryViewModel as a Hilt view model; the true value itself is never used.
   */
  @Provides
  @IntoMap
  @LazyClassKey(ReadyRecoveryViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
