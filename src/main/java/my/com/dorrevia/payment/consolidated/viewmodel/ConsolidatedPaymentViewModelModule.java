package my.com.dorrevia.payment.consolidated.viewmodel;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class ConsolidatedPaymentViewModelModule {
  /**
   * The map key marks ConsolidateBlueTapViewModel as a Hilt view model; the true value itself is never used.
   */
  @Provides
  @IntoMap
  @LazyClassKey(ConsolidateBlueTapViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
