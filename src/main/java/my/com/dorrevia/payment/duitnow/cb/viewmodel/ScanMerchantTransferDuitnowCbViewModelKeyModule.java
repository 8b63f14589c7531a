/*
 * Puts the scan-merchant DuitNow ViewModel into Hilt's ViewModel key set in the activity-retained
 * component by mapping its lazy class key to true, which makes it creatable through Hilt's
 * factory.
 */
package my.com.dorrevia.payment.duitnow.cb.viewmodel;

import dagger.hilt.android.components.ActivityRetainedComponent;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@dagger.Module
@InstallIn(
        ActivityRetainedComponent.class
)
public final class ScanMerchantTransferDuitnowCbViewModelKeyModule {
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
