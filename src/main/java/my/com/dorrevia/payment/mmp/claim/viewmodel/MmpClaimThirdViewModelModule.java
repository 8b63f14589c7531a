package my.com.dorrevia.payment.mmp.claim.viewmodel;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class MmpClaimThirdViewModelModule {
  /**
   * The map key marks MmpPreClaimViewModel as a Hilt view model; the true value itself is never used.
   */
  @Provides
  @IntoMap
  @LazyClassKey(MmpPreClaimViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
