package my.com.dorrevia.payment.duitnow.cb.viewmodel;

import components.ViewModelKeyComponent;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@dagger.Module
@InstallIn(
        ViewModelKeyComponent.class
)
public final class ScanMerchantTransferDuitnowCbViewModelKeyModule {
  /**
   * Adds this view model's class key to Hilt's view-model key set. The value true only marks
   * membership.
   */
  @Provides
  @IntoMap
  @LazyClassKey(
          ScanMerchantTransferDuitnowCbViewModel.class
  )
  @HiltViewModelMap.KeySet
  public static boolean provideViewModelKeyEnabled() {
    return true;
  }
}
