/*
 * Adds BaseCardOwnershipSettingViewModel's class as a key in the view model component's Hilt key
 * set, so the Hilt view model factory may build it; the lazy class key stores the class by name.
 */
package my.com.dorrevia.funding.reload.cardholder.genernal;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.components.ViewModelComponent;

@Module
@InstallIn({ViewModelComponent.class})
public final class BaseCardOwnershipSettingViewModelModule {
  @Provides
  @IntoMap
  @LazyClassKey(BaseCardOwnershipSettingViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
